// Stand-in of the host for this project: a numbered store of item stacks.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface Container {
	int getContainerSize();

	boolean isEmpty();

	ItemStack getItem(int slot);

	ItemStack removeItem(int slot, int amount);

	ItemStack removeItemNoUpdate(int slot);

	void setItem(int slot, ItemStack stack);

	void setChanged();

	boolean stillValid(Player player);

	void clearContent();

	default int getMaxStackSize() {
		return 99;
	}

	default int getMaxStackSize(ItemStack stack) {
		return Math.min(getMaxStackSize(), stack.getMaxStackSize());
	}

	default boolean canPlaceItem(int slot, ItemStack stack) {
		return true;
	}

	/** The block entity is still in its level and the player within 8 blocks of its centre. */
	static boolean stillValidBlockEntity(BlockEntity be, Player player) {
		if (be.getLevel() == null || be.getLevel().getBlockEntity(be.getBlockPos()) != be) return false;
		double dx = player.getX() - (be.getBlockPos().getX() + 0.5);
		double dy = player.getY() - (be.getBlockPos().getY() + 0.5);
		double dz = player.getZ() - (be.getBlockPos().getZ() + 0.5);
		return dx * dx + dy * dy + dz * dz <= 64.0;
	}
}
