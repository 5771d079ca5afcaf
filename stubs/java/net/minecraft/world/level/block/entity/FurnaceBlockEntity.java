// Stand-in of the host for this project: a furnace's input, fuel and result, and its burning and cooking each tick.
package net.minecraft.world.level.block.entity;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FurnaceBlock;
import net.minecraft.world.level.block.state.BlockState;

public class FurnaceBlockEntity extends BlockEntity {
	public static final BlockEntityType<FurnaceBlockEntity> TYPE = new BlockEntityType<>(FurnaceBlockEntity::new, Set.of(Blocks.FURNACE));
	/** 0 input, 1 fuel, 2 result. */
	public final SimpleContainer items = new SimpleContainer(3) {
		@Override
		public boolean stillValid(Player player) {
			return Container.stillValidBlockEntity(FurnaceBlockEntity.this, player);
		}
	};
	private int litTime;
	private int cookingProgress;

	public FurnaceBlockEntity(BlockPos pos, BlockState state) {
		super(TYPE, pos, state);
	}

	/**
	 * The fuel burns down; while the input has a smelting recipe whose result fits, a new fuel is lit for its
	 * cooking-fuel burn time and the input cooks for the recipe's time; the LIT state follows the burning.
	 */
	public static void serverTick(Level level, BlockPos pos, BlockState state, FurnaceBlockEntity furnace) {
		boolean wasLit = furnace.litTime > 0;
		if (wasLit) furnace.litTime--;
		ItemStack input = furnace.items.getItem(0);
		ItemStack fuel = furnace.items.getItem(1);
		SmeltingRecipe recipe = input.isEmpty() ? null
				: RecipeManager.getRecipeFor(SmeltingRecipe.class, new SingleRecipeInput(input), level).orElse(null);
		boolean canBurn = recipe != null && furnace.fits(recipe.result());
		if (furnace.litTime == 0 && canBurn && fuel.has(DataComponents.COOKING_FUEL)) {
			furnace.litTime = fuel.get(DataComponents.COOKING_FUEL).burnTime();
			Item fuelItem = fuel.getItem();
			fuel.shrink(1);
			if (fuel.isEmpty() && fuelItem.getCraftingRemainder() != null) furnace.items.setItem(1, new ItemStack(fuelItem.getCraftingRemainder()));
		}
		if (furnace.litTime > 0 && canBurn) {
			// When an item finishes cooking, the game also records the recipe for the experience
			// it pays out and marks the block entity changed; this stub does neither.
			if (++furnace.cookingProgress >= recipe.cookingTime()) {
				furnace.cookingProgress = 0;
				ItemStack result = furnace.items.getItem(2);
				if (result.isEmpty()) furnace.items.setItem(2, recipe.result().copy());
				else result.grow(recipe.result().getCount());
				input.shrink(1);
			}
		} else if (furnace.cookingProgress > 0) {
			furnace.cookingProgress = furnace.litTime > 0 ? 0 : Math.max(0, furnace.cookingProgress - 2);
		}
		if (wasLit != furnace.litTime > 0) level.setBlock(pos, state.setValue(FurnaceBlock.LIT, furnace.litTime > 0), Block.UPDATE_ALL);
	}

	private boolean fits(ItemStack result) {
		ItemStack current = items.getItem(2);
		return current.isEmpty() || ItemStack.isSameItemSameComponents(current, result)
				&& current.getCount() + result.getCount() <= current.getMaxStackSize();
	}
}
