/*
 * Special crafting recipe that accepts exactly one guide book that has not been unlocked plus one
 * changelog update, with nothing else in the grid. The result is a single copy of that book with a
 * boolean flag added to its custom data. isUnlocked checks for that flag, and matches uses it to
 * refuse books that already have it. The recipe has no configurable fields, so a single shared
 * instance backs both unit codecs and the serializer.
 */
package pl.ixtarex;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

/**
 * Crafting a guide book together with a changelog update unlocks the changelog in the book.
 */
public class ChangelogMergeRecipe extends CustomRecipe {
    /**
     * Custom data key that marks a book as unlocked; only its presence is checked, not its value.
     */
    private static final String TAG = "ixtarex_changelog";

    private static final ChangelogMergeRecipe INSTANCE = new ChangelogMergeRecipe();
    /**
     * Unit codecs read and write nothing and always yield the shared instance.
     */
    public static final MapCodec<ChangelogMergeRecipe> CODEC = MapCodec.unit(INSTANCE);
    public static final StreamCodec<RegistryFriendlyByteBuf, ChangelogMergeRecipe> STREAM_CODEC =
            StreamCodec.unit(INSTANCE);
    public static final RecipeSerializer<ChangelogMergeRecipe> SERIALIZER =
            new RecipeSerializer<>(CODEC, STREAM_CODEC);

    public static boolean isUnlocked(ItemStack stack) {
        if (!stack.is(Ixtarex.GUIDE_BOOK)) {
            return false;
        }
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        return data != null && data.copyTag().contains(TAG);
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        int books = 0;
        int updates = 0;
        int other = 0;
        for (int i = 0; i < input.size(); i++) {
            ItemStack s = input.getItem(i);
            if (s.isEmpty()) {
                continue;
            }
            // An already-unlocked book counts as "other", so it blocks the recipe instead of being
            // merged again.
            if (s.is(Ixtarex.GUIDE_BOOK) && !isUnlocked(s)) {
                books++;
            } else if (s.is(Ixtarex.CHANGELOG_UPDATE)) {
                updates++;
            } else {
                other++;
            }
        }
        return books == 1 && updates == 1 && other == 0;
    }

    @Override
    public ItemStack assemble(CraftingInput input) {
        // A plain new book is only a fallback; because matches requires a guide book, the loop
        // always replaces it.
        ItemStack result = new ItemStack(Ixtarex.GUIDE_BOOK);
        for (int i = 0; i < input.size(); i++) {
            ItemStack s = input.getItem(i);
            if (s.is(Ixtarex.GUIDE_BOOK)) {
                // Copying the input keeps the book's existing components, and setCount(1) gives a
                // single book even from a larger stack.
                result = s.copy();
                result.setCount(1);
            }
        }
        CustomData old = result.get(DataComponents.CUSTOM_DATA);
        // Existing custom data is kept, and only the unlock key is added.
        CompoundTag tag = old == null ? new CompoundTag() : old.copyTag();
        tag.putBoolean(TAG, true);
        result.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        return result;
    }

    @Override
    public RecipeSerializer<ChangelogMergeRecipe> getSerializer() {
        return SERIALIZER;
    }
}
