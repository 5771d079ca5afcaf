/*
 * A crafting recipe that binds a written guide into the mod's guide book. One guide book with no
 * written content plus one written book titled GUIDE_TITLE produce a copy of the guide book that
 * carries the written book's content. isMerged tests for that content, so a merged book is no
 * longer free and cannot be merged again. assemble first picks the base book and then copies the
 * content onto it.
 */
package pl.ixtarex;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

public class GuideMergeRecipe extends CustomRecipe {
    public static final String GUIDE_TITLE = "Kremówki Guide";

    private static final GuideMergeRecipe INSTANCE = new GuideMergeRecipe();
    public static final MapCodec<GuideMergeRecipe> CODEC =
        MapCodec.unit(INSTANCE);
    public static final StreamCodec<RegistryFriendlyByteBuf, GuideMergeRecipe> STREAM_CODEC =
        StreamCodec.unit(INSTANCE);
    public static final RecipeSerializer<GuideMergeRecipe> SERIALIZER =
        new RecipeSerializer<>(CODEC, STREAM_CODEC);

    public static boolean isMerged(ItemStack stack) {
        return stack.is(Ixtarex.GUIDE_BOOK)
            && stack.has(DataComponents.WRITTEN_BOOK_CONTENT);
    }

    public GuideMergeRecipe() { }

    private static boolean isGuide(ItemStack s) {
        if (!s.is(Items.WRITTEN_BOOK)) return false;
        WrittenBookContent content = s.get(DataComponents.WRITTEN_BOOK_CONTENT);
        // The raw title must match exactly. A written book with a different title, or without
        // content, counts as other and makes the match fail.
        return content != null && GUIDE_TITLE.equals(content.title().raw());
    }

    private static boolean isFreeBook(ItemStack s) {
        // A guide book already holding written content is excluded here, so it ends up in other
        // during matching.
        return s.is(Ixtarex.GUIDE_BOOK) && !isMerged(s);
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        int books = 0, guides = 0, other = 0;
        for (int i = 0; i < input.size(); i++) {
            ItemStack s = input.getItem(i);
            if (s.isEmpty()) continue;
            if (isFreeBook(s)) books++;
            else if (isGuide(s)) guides++;
            else other++;
        }
        return books == 1 && guides == 1 && other == 0;
    }

    @Override
    public ItemStack assemble(CraftingInput input) {
        // This plain book is only a fallback, because matches guarantees one free guide book that
        // replaces it.
        ItemStack result = new ItemStack(Ixtarex.GUIDE_BOOK);
        for (int i = 0; i < input.size(); i++) {
            ItemStack b = input.getItem(i);
            if (isFreeBook(b)) {
                // Copying keeps the free book's other components, and the count is reset to 1.
                result = b.copy();
                result.setCount(1);
            }
        }
        // The content is copied in a second pass, after the base book has been chosen. That way it
        // lands on the final result rather than on a stack that gets replaced later.
        for (int i = 0; i < input.size(); i++) {
            ItemStack s = input.getItem(i);
            if (isGuide(s)) {
                // Only the result receives the content, and the input written book is not modified
                // here.
                result.set(DataComponents.WRITTEN_BOOK_CONTENT,
                    s.get(DataComponents.WRITTEN_BOOK_CONTENT));
            }
        }
        return result;
    }

    @Override
    public RecipeSerializer<GuideMergeRecipe> getSerializer() {
        return SERIALIZER;
    }
}
