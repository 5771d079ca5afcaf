/*
 * A shaped crafting recipe checked slot by slot on a 3x3 grid. Cocoa beans must sit in the four
 * edge-middle slots, a warm milk bucket in the centre, and the corners must stay empty. The result
 * is a hot chocolate bucket, and every grid slot is left empty afterwards.
 */
package pl.ixtarex;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

public class HotChocolateBucketRecipe extends CustomRecipe {
    private static final HotChocolateBucketRecipe INSTANCE = new HotChocolateBucketRecipe();
    public static final MapCodec<HotChocolateBucketRecipe> CODEC =
        MapCodec.unit(INSTANCE);
    public static final StreamCodec<RegistryFriendlyByteBuf, HotChocolateBucketRecipe> STREAM_CODEC =
        StreamCodec.unit(INSTANCE);
    public static final RecipeSerializer<HotChocolateBucketRecipe> SERIALIZER =
        new RecipeSerializer<>(CODEC, STREAM_CODEC);

    public HotChocolateBucketRecipe() { }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        // Only a full 3x3 input can match. With this plus shape, the occupied rows and columns
        // span all three in any case.
        if (input.width() != 3 || input.height() != 3) return false;
        // Slots are indexed row by row, so 1, 3, 5 and 7 are the edge middles, 4 is the centre,
        // and 0, 2, 6 and 8 are the corners.
        for (int i = 0; i < 9; i++) {
            ItemStack s = input.getItem(i);
            boolean plusArm = i == 1 || i == 3 || i == 5 || i == 7;
            if (plusArm) {
                if (!s.is(Items.COCOA_BEANS)) return false;
            } else if (i == 4) {
                if (!s.is(Ixtarex.WARM_MILK_BUCKET)) return false;
            } else if (!s.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack assemble(CraftingInput input) {
        return new ItemStack(Ixtarex.HOT_CHOCOLATE_BUCKET);
    }

    @Override
    public NonNullList<ItemStack> getRemainingItems(CraftingInput input) {
        // Every slot is returned empty, so nothing stays in the grid after crafting, including the
        // milk bucket's slot.
        return NonNullList.withSize(input.size(), ItemStack.EMPTY);
    }

    @Override
    public RecipeSerializer<HotChocolateBucketRecipe> getSerializer() {
        return SERIALIZER;
    }
}
