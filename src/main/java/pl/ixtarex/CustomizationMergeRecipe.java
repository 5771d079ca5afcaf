/*
 * A crafting recipe that unlocks a guide book by combining one locked guide book with one
 * customization trim. The result is a single copy of that book with the enchantment glint override
 * set to true. isUnlocked reads that same flag. An unlocked book therefore no longer counts as the
 * book ingredient, so the recipe cannot be repeated on it.
 */
package pl.ixtarex;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

public class CustomizationMergeRecipe extends CustomRecipe {
    private static final CustomizationMergeRecipe INSTANCE = new CustomizationMergeRecipe();
    public static final MapCodec<CustomizationMergeRecipe> CODEC =
        MapCodec.unit(INSTANCE);
    public static final StreamCodec<RegistryFriendlyByteBuf, CustomizationMergeRecipe> STREAM_CODEC =
        StreamCodec.unit(INSTANCE);
    public static final RecipeSerializer<CustomizationMergeRecipe> SERIALIZER =
        new RecipeSerializer<>(CODEC, STREAM_CODEC);

    /**
     * Only an explicit true counts as unlocked. A missing component or a false value both mean
     * locked.
     */
    public static boolean isUnlocked(ItemStack stack) {
        return stack.is(Ixtarex.GUIDE_BOOK)
            && Boolean.TRUE.equals(stack.get(DataComponents.ENCHANTMENT_GLINT_OVERRIDE));
    }

    public CustomizationMergeRecipe() { }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        int books = 0, trims = 0, other = 0;
        for (int i = 0; i < input.size(); i++) {
            ItemStack s = input.getItem(i);
            if (s.isEmpty()) continue;
            // An already unlocked book is not a trim either, so it falls into other and makes the
            // match fail.
            if (s.is(Ixtarex.GUIDE_BOOK) && !isUnlocked(s)) books++;
            else if (s.is(Ixtarex.CUSTOMIZATION_TRIM)) trims++;
            else other++;
        }
        return books == 1 && trims == 1 && other == 0;
    }

    @Override
    public ItemStack assemble(CraftingInput input) {
        // This plain book is only a fallback, because matches guarantees exactly one guide book
        // that then replaces it.
        ItemStack result = new ItemStack(Ixtarex.GUIDE_BOOK);
        for (int i = 0; i < input.size(); i++) {
            ItemStack s = input.getItem(i);
            if (s.is(Ixtarex.GUIDE_BOOK)) {
                // Copying keeps the book's existing components, and the count is reset to 1 so the
                // output is always a single book.
                result = s.copy();
                result.setCount(1);
            }
        }
        // The glint flag is set after the copy, so it overrides whatever value the input book
        // carried.
        result.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true);
        return result;
    }

    @Override
    public RecipeSerializer<CustomizationMergeRecipe> getSerializer() {
        return SERIALIZER;
    }
}
