// Stand-in of the host for this project: the game's chest menu, three rows of nine over the chest's store.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ChestMenu extends AbstractContainerMenu {
	private final Container chest;

	public ChestMenu(int containerId, Inventory inventory) {
		this(containerId, inventory, new SimpleContainer(27));
	}

	public ChestMenu(int containerId, Inventory inventory, Container container) {
		// Unlike the game's chest menu, the container's size goes unchecked, startOpen and
		// stopOpen are never called, and there are always three rows.
		super(MenuType.GENERIC_9x3, containerId);
		this.chest = container;
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 9; col++) {
				addSlot(new Slot(container, col + row * 9, 8 + col * 18, 18 + row * 18));
			}
		}
		addStandardInventorySlots(inventory, 8, 85);
	}

	@Override
	public boolean stillValid(Player player) {
		return chest.stillValid(player);
	}

	@Override
	public ItemStack quickMoveStack(Player player, int index) {
		Slot slot = slots.get(index);
		if (!slot.hasItem()) return ItemStack.EMPTY;
		ItemStack stack = slot.getItem();
		ItemStack before = stack.copy();
		if (index < 27 ? !moveItemStackTo(stack, 27, 63, true) : !moveItemStackTo(stack, 0, 27, false)) {
			return ItemStack.EMPTY;
		}
		slot.setByPlayer(stack.isEmpty() ? ItemStack.EMPTY : stack);
		return before;
	}
}
