// Stand-in of the host for this project: a player's 36 slots, 4 armour slots and off hand.
package net.minecraft.world.entity.player;

import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
	public static final int INVENTORY_SIZE = 36;
	/** Slot numbers: 0-8 hotbar, 9-35 main, 36-39 feet/legs/chest/head, 40 off hand. */
	public static final int SLOT_OFFHAND = 40;
	private final ItemStack[] items = new ItemStack[41];
	public final Player player;
	private int selected;

	public Inventory(Player player) {
		this.player = player;
		java.util.Arrays.fill(items, ItemStack.EMPTY);
	}

	public int getSelectedSlot() {
		return selected;
	}

	static int slotOf(EquipmentSlot slot, int selected) {
		return switch (slot) {
			case MAINHAND -> selected;
			case OFFHAND -> SLOT_OFFHAND;
			case FEET -> 36;
			case LEGS -> 37;
			case CHEST -> 38;
			case HEAD -> 39;
			default -> -1;
		};
	}

	/**
	 * Puts the stack in: first onto matching stacks in the hotbar and main slots, then into
	 * empty ones. The stack shrinks by what went in; true when all of it did.
	 */
	public boolean add(ItemStack stack) {
		if (stack.isEmpty()) return false;
		for (int i = 0; i < INVENTORY_SIZE && !stack.isEmpty(); i++) {
			ItemStack here = items[i];
			if (!here.isEmpty() && ItemStack.isSameItemSameComponents(here, stack)) {
				int move = Math.min(stack.getCount(), here.getMaxStackSize() - here.getCount());
				if (move > 0) {
					here.grow(move);
					stack.shrink(move);
				}
			}
		}
		for (int i = 0; i < INVENTORY_SIZE && !stack.isEmpty(); i++) {
			if (items[i].isEmpty()) {
				int move = Math.min(stack.getCount(), stack.getMaxStackSize());
				items[i] = stack.copyWithCount(move);
				stack.shrink(move);
			}
		}
		changed();
		return stack.isEmpty();
	}

	/** Adds the stack; what does not fit is dropped at the player. */
	public void placeItemBackInInventory(ItemStack stack) {
		if (!add(stack) && player.level() instanceof net.minecraft.server.level.ServerLevel level) {
			player.spawnAtLocation(level, stack);
		}
	}

	public boolean contains(ItemStack stack) {
		for (ItemStack s : items) if (!s.isEmpty() && ItemStack.isSameItemSameComponents(s, stack)) return true;
		return false;
	}

	public int countItem(net.minecraft.world.item.Item item) {
		int n = 0;
		for (ItemStack s : items) if (s.is(item)) n += s.getCount();
		return n;
	}

	@Override
	public int getContainerSize() {
		return items.length;
	}

	@Override
	public boolean isEmpty() {
		for (ItemStack s : items) if (!s.isEmpty()) return false;
		return true;
	}

	@Override
	public ItemStack getItem(int slot) {
		return slot >= 0 && slot < items.length ? items[slot] : ItemStack.EMPTY;
	}

	@Override
	public ItemStack removeItem(int slot, int amount) {
		ItemStack here = getItem(slot);
		return here.isEmpty() ? ItemStack.EMPTY : here.split(amount);
	}

	@Override
	public ItemStack removeItemNoUpdate(int slot) {
		ItemStack here = getItem(slot);
		items[slot] = ItemStack.EMPTY;
		return here;
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
		items[slot] = stack;
		changed();
	}

	/** A change of the player's slots runs the inventory_changed trigger, as the game's inventory menu listener does. */
	private void changed() {
		if (player instanceof net.minecraft.server.level.ServerPlayer sp) net.minecraft.advancements.CriteriaTriggers.inventoryChanged(sp, this);
	}

	@Override
	public void setChanged() {
	}

	@Override
	public boolean stillValid(Player player) {
		return true;
	}

	@Override
	public void clearContent() {
		java.util.Arrays.fill(items, ItemStack.EMPTY);
	}
}
