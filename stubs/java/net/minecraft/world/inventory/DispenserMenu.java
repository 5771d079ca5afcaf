// Stand-in of the host for this project: the game's 3x3 store menu (dispenser, dropper).
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class DispenserMenu extends AbstractContainerMenu {
	private final Container dispenser;

	public DispenserMenu(int containerId, Inventory inventory) {
		this(containerId, inventory, new SimpleContainer(9));
	}

	public DispenserMenu(int containerId, Inventory inventory, Container container) {
		// Unlike the game, the container is not checked to hold nine slots, its startOpen is never
		// called and closing never calls stopOpen.
		super(MenuType.GENERIC_3x3, containerId);
		this.dispenser = container;
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 3; col++) {
				addSlot(new Slot(container, col + row * 3, 62 + col * 18, 17 + row * 18));
			}
		}
		addStandardInventorySlots(inventory, 8, 84);
	}

	@Override
	public boolean stillValid(Player player) {
		return dispenser.stillValid(player);
	}

	@Override
	public ItemStack quickMoveStack(Player player, int index) {
		Slot slot = slots.get(index);
		if (!slot.hasItem()) return ItemStack.EMPTY;
		ItemStack stack = slot.getItem();
		ItemStack before = stack.copy();
		if (index < 9 ? !moveItemStackTo(stack, 9, 45, true) : !moveItemStackTo(stack, 0, 9, false)) {
			return ItemStack.EMPTY;
		}
		slot.setByPlayer(stack.isEmpty() ? ItemStack.EMPTY : stack);
		return before;
	}
}
