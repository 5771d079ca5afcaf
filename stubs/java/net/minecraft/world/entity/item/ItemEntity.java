// Stand-in of the host for this project: an item stack lying in the world.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
	private ItemStack item;
	private int pickupDelay;

	public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
		super(level);
		setPos(x, y, z);
		this.item = item;
	}

	public ItemStack getItem() {
		return item;
	}

	public void setItem(ItemStack item) {
		this.item = item;
	}

	/** Ticks before a player can pick the stack up. */
	public void setPickUpDelay(int ticks) {
		this.pickupDelay = ticks;
	}

	/**
	 * Falls with gravity 0.04 and drag 0.98 per tick and comes to rest on top of a block with a
	 * collision shape (onGround), as the game's item entities do.
	 */
	@Override
	public void tick() {
		super.tick();
		if (pickupDelay > 0) pickupDelay--;
		Vec3 v = getDeltaMovement().add(0, -0.04, 0);
		double y = getY() + v.y;
		BlockPos into = BlockPos.containing(getX(), y, getZ());
		onGround = !level().getBlockState(into).getCollisionShape(level(), into).isEmpty();
		if (onGround) {
			setPos(getX() + v.x, into.getY() + 1, getZ() + v.z);
			setDeltaMovement(v.x * 0.5, 0, v.z * 0.5);
		} else {
			setPos(getX() + v.x, y, getZ() + v.z);
			setDeltaMovement(v.scale(0.98));
		}
	}
}
