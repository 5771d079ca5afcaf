/*
 * Matches a crafting grid holding exactly one papal trim template and one trimmable armor piece or
 * elytra, and nothing else. It outputs a single copy of that piece carrying the ixtarex:papal
 * trim. matches() stores the level's registry access in a static field that assemble() then reads,
 * so assemble() yields an empty stack until matches() has run at least once. The recipe keeps no
 * per-instance data, so one shared instance and unit codecs serve every use.
 */
package pl.ixtarex;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.equipment.trim.ArmorTrim;
import net.minecraft.world.item.equipment.trim.TrimMaterial;
import net.minecraft.world.item.equipment.trim.TrimPattern;
import net.minecraft.world.level.Level;

/** The papal template punches the papal trim onto any trimmable armor or elytra. */
public class PapalTrimRecipe extends CustomRecipe {
    /**
     * Unit codecs write no data and decode every entry to this same object.
     */
    private static final PapalTrimRecipe INSTANCE = new PapalTrimRecipe();
    public static final MapCodec<PapalTrimRecipe> CODEC = MapCodec.unit(INSTANCE);
    public static final StreamCodec<RegistryFriendlyByteBuf, PapalTrimRecipe> STREAM_CODEC =
            StreamCodec.unit(INSTANCE);
    public static final RecipeSerializer<PapalTrimRecipe> SERIALIZER =
            new RecipeSerializer<>(CODEC, STREAM_CODEC);

    /**
     * Pattern and material share the id ixtarex:papal but live in separate registries, and are
     * resolved only inside assemble().
     */
    private static final ResourceKey<TrimPattern> PATTERN = ResourceKey.create(Registries.TRIM_PATTERN,
            Identifier.fromNamespaceAndPath("ixtarex", "papal"));
    private static final ResourceKey<TrimMaterial> MATERIAL = ResourceKey.create(Registries.TRIM_MATERIAL,
            Identifier.fromNamespaceAndPath("ixtarex", "papal"));

    /** assemble() gets no level, so the registries are captured in matches()
     *  and reused by assemble(). */
    private static volatile RegistryAccess registries;

    private static boolean isTrimTarget(ItemStack s) {
        // Elytra are accepted alongside the trimmable armor tag.
        return s.is(ItemTags.TRIMMABLE_ARMOR) || s.is(Items.ELYTRA);
    }

    @Override
    public boolean matches(CraftingInput in, Level level) {
        // Stored before counting, so even a grid that does not match refreshes the cached
        // registries.
        registries = level.registryAccess();
        // Example: template plus chestplate gives 1, 1, 0 and matches; adding a stick makes other
        // 1, and two templates make templates 2, so neither matches.
        int templates = 0, targets = 0, other = 0;
        for (int i = 0; i < in.size(); i++) {
            ItemStack s = in.getItem(i);
            if (s.isEmpty()) continue;
            // Checked first, so a template is never counted as a target.
            if (s.is(Ixtarex.PAPAL_TRIM)) templates++;
            else if (isTrimTarget(s)) targets++;
            else other++;
        }
        return templates == 1 && targets == 1 && other == 0;
    }

    @Override
    public ItemStack assemble(CraftingInput in) {
        RegistryAccess reg = registries;
        // Still null if matches() has never been called.
        if (reg == null) return ItemStack.EMPTY;
        for (int i = 0; i < in.size(); i++) {
            ItemStack s = in.getItem(i);
            if (!s.isEmpty() && isTrimTarget(s)) {
                // Throws if the ixtarex:papal pattern or material is not in the registries.
                Holder<TrimPattern> pattern = reg.lookupOrThrow(Registries.TRIM_PATTERN).getOrThrow(PATTERN);
                Holder<TrimMaterial> material = reg.lookupOrThrow(Registries.TRIM_MATERIAL).getOrThrow(MATERIAL);
                // The copy keeps the target's other components but is always a single item,
                // whatever count the input slot holds.
                ItemStack out = s.copyWithCount(1);
                // Replaces any trim the piece already had.
                out.set(DataComponents.TRIM, new ArmorTrim(material, pattern));
                return out;
            }
        }
        // Reached only when the grid holds no trimmable target.
        return ItemStack.EMPTY;
    }

    @Override
    public RecipeSerializer<PapalTrimRecipe> getSerializer() {
        return SERIALIZER;
    }
}
