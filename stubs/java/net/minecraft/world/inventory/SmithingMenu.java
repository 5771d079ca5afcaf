// Stand-in of the host for this project: the smithing table's menu, its template, base and addition and the result.
package net.minecraft.world.inventory;

import net.minecraft.core.BlockPos;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.SmithingRecipeInput;
import net.minecraft.world.item.crafting.SmithingTransformRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class SmithingMenu extends AbstractContainerMenu {
	/** Menu slots: 0 template, 1 base, 2 addition, 3 result, 4-30 inventory, 31-39 hotbar. */
	private final SimpleContainer inputSlots = new SimpleContainer(3) {
		@Override
		public void setChanged() {
			createResult();
		}
	};
	private final SimpleContainer resultSlots = new SimpleContainer(1);
	private final Level level;
	private final BlockPos pos;

	public SmithingMenu(int containerId, Inventory inventory, Level level, BlockPos pos) {
		super(MenuType.SMITHING, containerId);
		this.level = level;
		this.pos = pos;
		for (int i = 0; i < 3; i++) addSlot(new Slot(inputSlots, i, 8 + i * 18, 48));
		addSlot(new Slot(resultSlots, 0, 98, 48) {
			@Override
			public boolean mayPlace(ItemStack stack) {
				return false;
			}

			/** Taking the result counts it as crafted and uses one of each input. */
			@Override
			public void onTake(Player player, ItemStack stack) {
				stack.onCraftedBy(player, stack.getCount());
				for (int i = 0; i < 3; i++) inputSlots.removeItem(i, 1);
			}
		});
		addStandardInventorySlots(inventory, 8, 84);
	}

	/** The result slot shows what the first matching smithing recipe makes of the inputs (on the server). */
	private void createResult() {
		if (level == null || level.isClientSide()) return;
		SmithingRecipeInput input = new SmithingRecipeInput(inputSlots.getItem(0), inputSlots.getItem(1), inputSlots.getItem(2));
		resultSlots.setItem(0, RecipeManager.getRecipeFor(SmithingTransformRecipe.class, input, level)
				.map(r -> r.assemble(input)).orElse(ItemStack.EMPTY));
	}

	@Override
	public boolean stillValid(Player player) {
		return stillValid(level, pos, player, Blocks.SMITHING_TABLE);
	}

	/** Table slots go to the inventory (the result is taken once); the inventory goes to the first free input. */
	@Override
	public ItemStack quickMoveStack(Player player, int index) {
		Slot slot = slots.get(index);
		if (!slot.hasItem()) return ItemStack.EMPTY;
		ItemStack stack = slot.getItem();
		ItemStack before = stack.copy();
		if (index < 4 ? !moveItemStackTo(stack, 4, 40, true) : !moveItemStackTo(stack, 0, 3, false)) return ItemStack.EMPTY;
		slot.setByPlayer(stack.isEmpty() ? ItemStack.EMPTY : stack);
		if (index == 3) slot.onTake(player, before);
		return before;
	}

	/** Closing the table gives the inputs back to the player. */
	@Override
	public void removed(Player player) {
		super.removed(player);
		for (int i = 0; i < 3; i++) {
			ItemStack stack = inputSlots.removeItemNoUpdate(i);
			if (!stack.isEmpty() && !player.getInventory().add(stack)) player.drop(stack, false);
		}
	}
}
