// Stand-in of the host for this project: a flying rocket; it rises and is discarded when its life is over.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.Fireworks;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class FireworkRocketEntity extends Projectile {
	private final ItemStack item;
	private int life;
	private final int lifetime;

	/** Life as the game gives it: 10 ticks per flight level + 10, plus 0-5 and 0-6 random ticks. */
	public FireworkRocketEntity(Level level, Entity owner, double x, double y, double z, ItemStack item) {
		super(level);
		setOwner(owner);
		setPos(x, y, z);
		this.item = item.copy();
		Fireworks fireworks = item.get(DataComponents.FIREWORKS);
		int flight = fireworks == null ? 1 : fireworks.flightDuration() + 1;
		this.lifetime = 10 * flight + getRandom().nextInt(6) + getRandom().nextInt(7);
		setDeltaMovement(new Vec3(0, 0.05, 0));
	}

	public ItemStack getItem() {
		return item;
	}

	/** Accelerates upward; past its lifetime it explodes (is discarded). */
	@Override
	public void tick() {
		super.tick();
		Vec3 v = getDeltaMovement();
		setDeltaMovement(new Vec3(v.x * 1.15, v.y + 0.04, v.z * 1.15));
		setPos(position().add(getDeltaMovement()));
		if (++life > lifetime && !level().isClientSide()) discard();
	}
}
