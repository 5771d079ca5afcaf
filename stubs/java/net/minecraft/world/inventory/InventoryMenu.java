// Stand-in of the host for this project: the player's own inventory menu (armour, inventory, hotbar, off hand).
package net.minecraft.world.inventory;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.Equippable;

public class InventoryMenu extends AbstractContainerMenu {
	public static final int CONTAINER_ID = 0;
	/** Menu slots: 0-3 armour (head first), 4-30 main, 31-39 hotbar, 40 off hand. */
	public static final int INV_SLOT_START = 4;
	public static final int SHIELD_SLOT = 40;

	public InventoryMenu(Inventory inventory, boolean active, Player owner) {
		super(null, CONTAINER_ID);
		EquipmentSlot[] armour = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
		for (int i = 0; i < 4; i++) {
			EquipmentSlot worn = armour[i];
			addSlot(new Slot(inventory, 39 - i, 8, 8 + i * 18) {
				@Override
				public int getMaxStackSize() {
					return 1;
				}

				/** Only a stack whose equippable component names this slot. */
				@Override
				public boolean mayPlace(ItemStack stack) {
					Equippable equippable = stack.get(DataComponents.EQUIPPABLE);
					return equippable != null && equippable.slot() == worn;
				}
			});
		}
		addStandardInventorySlots(inventory, 8, 84);
		addSlot(new Slot(inventory, Inventory.SLOT_OFFHAND, 77, 62));
	}

	@Override
	public boolean stillValid(Player player) {
		return true;
	}

	/** Inventory and hotbar swap between each other; armour and off hand go to the inventory. */
	@Override
	public ItemStack quickMoveStack(Player player, int index) {
		Slot slot = slots.get(index);
		if (!slot.hasItem()) return ItemStack.EMPTY;
		ItemStack stack = slot.getItem();
		ItemStack before = stack.copy();
		boolean moved;
		if (index >= INV_SLOT_START && index < 31) moved = moveItemStackTo(stack, 31, SHIELD_SLOT, false);
		else if (index >= 31 && index < SHIELD_SLOT) moved = moveItemStackTo(stack, INV_SLOT_START, 31, false);
		else moved = moveItemStackTo(stack, INV_SLOT_START, SHIELD_SLOT, false);
		if (!moved) return ItemStack.EMPTY;
		slot.setByPlayer(stack.isEmpty() ? ItemStack.EMPTY : stack);
		return before;
	}
}
