/*
 * Implements a crafting recipe in which exactly one pair of shears and one clove flower, plain or
 * green, produce the matching clove head. The shears come back one point more worn, and the
 * flower's slot is left holding the matching stem. The game calls matches, assemble and
 * getRemainingItems on the same grid. matches decides whether the recipe applies, assemble picks
 * the output, and getRemainingItems decides what stays behind. The recipe carries no data, so one
 * shared instance backs both codecs and the serializer.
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

public class ClovePruneRecipe extends CustomRecipe {
    /**
     * INSTANCE must be declared before the codecs, because static initializers run top to bottom
     * and the unit codecs would otherwise capture null.
     */
    private static final ClovePruneRecipe INSTANCE = new ClovePruneRecipe();
    public static final MapCodec<ClovePruneRecipe> CODEC =
        MapCodec.unit(INSTANCE);
    public static final StreamCodec<RegistryFriendlyByteBuf, ClovePruneRecipe> STREAM_CODEC =
        StreamCodec.unit(INSTANCE);
    public static final RecipeSerializer<ClovePruneRecipe> SERIALIZER =
        new RecipeSerializer<>(CODEC, STREAM_CODEC);

    public ClovePruneRecipe() { }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        // Empty slots are skipped, so grid size and item positions don't matter. A second pair of
        // shears, a second flower or any other item makes the match fail.
        int shears = 0, flowers = 0, other = 0;
        for (int i = 0; i < input.size(); i++) {
            ItemStack s = input.getItem(i);
            if (s.isEmpty()) continue;
            if (s.is(Items.SHEARS)) shears++;
            else if (s.is(CloveBlocks.CLOVE_FLOWER)
                || s.is(CloveBlocks.GREEN_CLOVE_FLOWER)) flowers++;
            else other++;
        }
        return shears == 1 && flowers == 1 && other == 0;
    }

    @Override
    public ItemStack assemble(CraftingInput input) {
        // A green flower anywhere yields the green head, and otherwise the plain head is returned.
        // This relies on matches having already required exactly one flower.
        for (int i = 0; i < input.size(); i++) {
            if (input.getItem(i).is(CloveBlocks.GREEN_CLOVE_FLOWER)) {
                return new ItemStack(CloveBlocks.GREEN_CLOVE_HEAD);
            }
        }
        return new ItemStack(CloveBlocks.CLOVE_HEAD);
    }

    @Override
    public NonNullList<ItemStack> getRemainingItems(CraftingInput input) {
        // Slots that hold neither shears nor a flower keep ItemStack.EMPTY.
        NonNullList<ItemStack> remaining =
            NonNullList.withSize(input.size(), ItemStack.EMPTY);
        for (int i = 0; i < input.size(); i++) {
            ItemStack s = input.getItem(i);
            if (s.is(Items.SHEARS)) {
                // The shears are changed on a copy, so the grid's own stack is not modified here.
                ItemStack shears = s.copy();
                int damage = shears.getDamageValue() + 1;
                // Example: with max damage 10 and current damage 9, the new damage is 10 >= 10, so
                // the shears break and the slot is left empty instead.
                if (damage >= shears.getMaxDamage()) {
                    shears = ItemStack.EMPTY;
                } else {
                    shears.setDamageValue(damage);
                }
                remaining.set(i, shears);
            } else if (s.is(CloveBlocks.CLOVE_FLOWER)) {
                remaining.set(i, new ItemStack(CloveBlocks.CLOVE_STEM));
            } else if (s.is(CloveBlocks.GREEN_CLOVE_FLOWER)) {
                remaining.set(i, new ItemStack(CloveBlocks.GREEN_CLOVE_STEM));
            }
        }
        return remaining;
    }

    @Override
    public RecipeSerializer<ClovePruneRecipe> getSerializer() {
        return SERIALIZER;
    }
}
