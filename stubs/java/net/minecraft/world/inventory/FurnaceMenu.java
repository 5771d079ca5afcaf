// Stand-in of the host for this project: a furnace's menu, its input, fuel and result slots.
package net.minecraft.world.inventory;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class FurnaceMenu extends AbstractContainerMenu {
	private final Container furnace;

	/** Menu slots: 0 input, 1 fuel (cooking fuel only), 2 result (taken only), 3-29 inventory, 30-38 hotbar. */
	public FurnaceMenu(int containerId, Inventory inventory, Container furnace) {
		super(MenuType.FURNACE, containerId);
		this.furnace = furnace;
		addSlot(new Slot(furnace, 0, 56, 17));
		addSlot(new Slot(furnace, 1, 56, 53) {
			@Override
			public boolean mayPlace(ItemStack stack) {
				return stack.has(DataComponents.COOKING_FUEL);
			}
		});
		addSlot(new Slot(furnace, 2, 116, 35) {
			@Override
			public boolean mayPlace(ItemStack stack) {
				return false;
			}
		});
		addStandardInventorySlots(inventory, 8, 84);
	}

	@Override
	public boolean stillValid(Player player) {
		return furnace.stillValid(player);
	}

	/** Furnace slots go to the inventory; from the inventory a fuel goes to the fuel slot, anything else to the input. */
	@Override
	public ItemStack quickMoveStack(Player player, int index) {
		Slot slot = slots.get(index);
		if (!slot.hasItem()) return ItemStack.EMPTY;
		ItemStack stack = slot.getItem();
		ItemStack before = stack.copy();
		boolean moved = index < 3 ? moveItemStackTo(stack, 3, 39, true)
				: stack.has(DataComponents.COOKING_FUEL) ? moveItemStackTo(stack, 1, 2, false) : moveItemStackTo(stack, 0, 1, false);
		if (!moved) return ItemStack.EMPTY;
		slot.setByPlayer(stack.isEmpty() ? ItemStack.EMPTY : stack);
		return before;
	}
}
