// Stand-in of the host for this project: a menu, its slots and data slots, and the player's clicks on it.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
	public static final int SLOT_CLICKED_OUTSIDE = -999;

	public final List<Slot> slots = new ArrayList<>();
	private final List<ContainerData> dataSlots = new ArrayList<>();
	private final MenuType<?> menuType;
	public final int containerId;
	/** The stack the player holds on the cursor. */
	private ItemStack carried = ItemStack.EMPTY;

	protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
		this.menuType = menuType;
		this.containerId = containerId;
	}

	public MenuType<?> getType() {
		if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
		return menuType;
	}

	protected Slot addSlot(Slot slot) {
		slot.index = slots.size();
		slots.add(slot);
		return slot;
	}

	/** The 27 main inventory slots from (left, top), then the hotbar 58 below. */
	protected void addStandardInventorySlots(Container inventory, int left, int top) {
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 9; col++) {
				addSlot(new Slot(inventory, col + row * 9 + 9, left + col * 18, top + row * 18));
			}
		}
		for (int col = 0; col < 9; col++) {
			addSlot(new Slot(inventory, col, left + col * 18, top + 58));
		}
	}

	protected void addDataSlots(ContainerData data) {
		dataSlots.add(data);
	}

	public Slot getSlot(int index) {
		return slots.get(index);
	}

	public ItemStack getCarried() {
		return carried;
	}

	public void setCarried(ItemStack stack) {
		carried = stack;
	}

	public abstract ItemStack quickMoveStack(Player player, int index);

	public abstract boolean stillValid(Player player);

	/** The menu's block is still in place and the player within 8 blocks of its centre (always, for a client's menu with no level). */
	protected static boolean stillValid(Level level, BlockPos pos, Player player, Block block) {
		if (level == null) return true;
		double dx = player.getX() - (pos.getX() + 0.5), dy = player.getY() - (pos.getY() + 0.5), dz = player.getZ() - (pos.getZ() + 0.5);
		return level.getBlockState(pos).is(block) && dx * dx + dy * dy + dz * dz <= 64.0;
	}

	public boolean clickMenuButton(Player player, int id) {
		return false;
	}

	/** A click on slot slotId (or SLOT_CLICKED_OUTSIDE) with mouse button 0 (left) or 1 (right). */
	public void clicked(int slotId, int button, ClickType type, Player player) {
		if (type == ClickType.QUICK_MOVE) {
			if (slotId < 0 || !slots.get(slotId).mayPickup(player)) return;
			Slot slot = slots.get(slotId);
			ItemStack moved = quickMoveStack(player, slotId);
			while (!moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved)) {
				moved = quickMoveStack(player, slotId);
			}
			return;
		}
		if (slotId == SLOT_CLICKED_OUTSIDE) {
			if (!carried.isEmpty()) {
				player.drop(button == 0 ? carried : carried.split(1), true);
				if (button == 0) carried = ItemStack.EMPTY;
			}
			return;
		}
		if (slotId < 0) return;
		Slot slot = slots.get(slotId);
		ItemStack inSlot = slot.getItem();
		if (inSlot.isEmpty()) {
			if (!carried.isEmpty()) {
				carried = slot.safeInsert(carried, button == 0 ? carried.getCount() : 1);
			}
		} else if (slot.mayPickup(player)) {
			if (carried.isEmpty()) {
				carried = slot.remove(button == 0 ? inSlot.getCount() : (inSlot.getCount() + 1) / 2);
				slot.onTake(player, carried);
			} else if (slot.mayPlace(carried)) {
				if (ItemStack.isSameItemSameComponents(inSlot, carried)) {
					carried = slot.safeInsert(carried, button == 0 ? carried.getCount() : 1);
				} else if (carried.getCount() <= slot.getMaxStackSize(carried)) {
					slot.setByPlayer(carried);
					carried = inSlot;
				}
			} else if (ItemStack.isSameItemSameComponents(inSlot, carried)) {
				int n = Math.min(inSlot.getCount(), carried.getMaxStackSize() - carried.getCount());
				if (n > 0) {
					carried.grow(slot.remove(n).getCount());
					slot.onTake(player, carried);
				}
			}
		}
		slot.setChanged();
	}

	/** Moves stack into slots start..end-1 (backwards if reverse): first onto equal stacks, then into an empty slot. */
	protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
		boolean moved = false;
		for (int i = reverse ? end - 1 : start; !stack.isEmpty() && i >= start && i < end; i += reverse ? -1 : 1) {
			Slot slot = slots.get(i);
			ItemStack current = slot.getItem();
			if (!current.isEmpty() && ItemStack.isSameItemSameComponents(stack, current)) {
				int n = Math.min(stack.getCount(), slot.getMaxStackSize(current) - current.getCount());
				if (n > 0) {
					stack.shrink(n);
					current.grow(n);
					slot.setChanged();
					moved = true;
				}
			}
		}
		for (int i = reverse ? end - 1 : start; !stack.isEmpty() && i >= start && i < end; i += reverse ? -1 : 1) {
			Slot slot = slots.get(i);
			if (!slot.hasItem() && slot.mayPlace(stack)) {
				slot.setByPlayer(stack.split(Math.min(stack.getCount(), slot.getMaxStackSize(stack))));
				moved = true;
				break;
			}
		}
		return moved;
	}

	/** The menu is closed: the stack on the cursor goes back to the player. */
	public void removed(Player player) {
		if (!carried.isEmpty()) {
			if (!player.getInventory().add(carried)) player.drop(carried, false);
			carried = ItemStack.EMPTY;
		}
	}
}
