// Stand-in of the host for this project: something in the world with a position (plain fields).
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity implements AttachmentTarget {
	private static int nextId;
	private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
	private final int id = ++nextId;
	protected UUID uuid = UUID.randomUUID();
	protected final RandomSource random = RandomSource.create();
	private Level level;
	private double x;
	private double y;
	private double z;
	private float yRot;
	private float xRot;
	private Vec3 deltaMovement = Vec3.ZERO;
	private int remainingFireTicks;
	private RemovalReason removalReason;
	public int tickCount;
	protected boolean onGround;
	private int ticksFrozen;
	private boolean wasTouchingWater;
	private boolean shiftKeyDown;

	protected Entity(Level level) {
		this.level = level;
	}

	@Override
	public Map<AttachmentType<?>, Object> attachmentValues() {
		return attachments;
	}

	public Level level() {
		return level;
	}

	public void setLevel(Level level) {
		this.level = level;
	}

	public int getId() {
		return id;
	}

	public UUID getUUID() {
		return uuid;
	}

	public void setUUID(UUID uuid) {
		this.uuid = uuid;
	}

	public RandomSource getRandom() {
		return random;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public Vec3 position() {
		return new Vec3(x, y, z);
	}

	public BlockPos blockPosition() {
		return BlockPos.containing(x, y, z);
	}

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void setPos(Vec3 pos) {
		setPos(pos.x, pos.y, pos.z);
	}

	/** Moves the entity at once (no checks). */
	public void teleportTo(double x, double y, double z) {
		setPos(x, y, z);
	}

	public float getYRot() {
		return yRot;
	}

	public void setYRot(float yRot) {
		this.yRot = yRot;
	}

	/** The horizontal direction the entity looks toward. */
	public Direction getDirection() {
		return Direction.fromYRot(yRot);
	}

	public float getBbWidth() {
		return 0.6f;
	}

	public float getBbHeight() {
		return 1.8f;
	}

	public AABB getBoundingBox() {
		double r = getBbWidth() / 2.0;
		return new AABB(x - r, y, z - r, x + r, y + getBbHeight(), z + r);
	}

	public boolean isShiftKeyDown() {
		return shiftKeyDown;
	}

	public void setShiftKeyDown(boolean shiftKeyDown) {
		this.shiftKeyDown = shiftKeyDown;
	}

	public float getEyeHeight() {
		return getBbHeight() * 0.85f;
	}

	public Vec3 getEyePosition() {
		return new Vec3(x, y + getEyeHeight(), z);
	}

	public Vec3 getDeltaMovement() {
		return deltaMovement;
	}

	public void setDeltaMovement(Vec3 v) {
		this.deltaMovement = v;
	}

	public void setDeltaMovement(double x, double y, double z) {
		this.deltaMovement = new Vec3(x, y, z);
	}

	/** Whether the entity rests on a block, as its last move left it. */
	public boolean onGround() {
		return onGround;
	}

	public int getRemainingFireTicks() {
		return remainingFireTicks;
	}

	public void igniteForSeconds(float seconds) {
		igniteForTicks((int) (seconds * 20));
	}

	public void igniteForTicks(int ticks) {
		if (remainingFireTicks < ticks) remainingFireTicks = ticks;
	}

	public boolean isOnFire() {
		return remainingFireTicks > 0;
	}

	public void clearFire() {
		remainingFireTicks = 0;
	}

	public boolean isSpectator() {
		return false;
	}

	public boolean isAlive() {
		return !isRemoved();
	}

	public boolean isRemoved() {
		return removalReason != null;
	}

	public RemovalReason getRemovalReason() {
		return removalReason;
	}

	public void remove(RemovalReason reason) {
		if (removalReason == null) removalReason = reason;
	}

	public void discard() {
		remove(RemovalReason.DISCARDED);
	}

	public SoundSource getSoundSource() {
		return SoundSource.NEUTRAL;
	}

	/** Plays a sound at the entity (recorded by the level). */
	public void playSound(SoundEvent sound, float volume, float pitch) {
		level.playSound(null, x, y, z, sound, getSoundSource(), volume, pitch);
	}

	/** Called when the entity falls into water: the splash sound. */
	protected void doWaterSplashEffect() {
		playSound(SoundEvents.GENERIC_SPLASH, 0.2f, 1.0f);
	}

	/** Called while the entity swims in water: the swim sound. */
	protected void waterSwimSound() {
		playSound(SoundEvents.GENERIC_SWIM, 0.05f, 1.0f);
	}

	/** Drops a stack as an item entity at the entity's feet. */
	public ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack) {
		if (stack.isEmpty()) return null;
		ItemEntity item = new ItemEntity(level, x, y, z, stack);
		level.addFreshEntity(item);
		return item;
	}

	/** One game tick: fire burns down. */
	public void tick() {
		tickCount++;
		if (remainingFireTicks > 0) remainingFireTicks--;
		updateFluidState();
	}

	/**
	 * The fluid at the feet: entering one tagged minecraft:water splashes, moving in it plays the
	 * swim sound; any fluid then acts on the entity (Fluid.entityInside).
	 */
	private void updateFluidState() {
		if (level == null) return;
		FluidState fluid = level.getFluidState(blockPosition());
		boolean water = fluid.is(FluidTags.WATER);
		if (water && !wasTouchingWater && tickCount > 1) doWaterSplashEffect();
		else if (water && deltaMovement.length() > 0) waterSwimSound();
		wasTouchingWater = water;
		if (!fluid.isEmpty()) fluid.getType().entityInside(level, blockPosition(), this);
	}

	public boolean isInWater() {
		return wasTouchingWater;
	}

	/** In a fluid tagged minecraft:lava at the feet. */
	public boolean isInLava() {
		return level != null && level.getFluidState(blockPosition()).is(FluidTags.LAVA);
	}

	public int getTicksFrozen() {
		return ticksFrozen;
	}

	public void setTicksFrozen(int ticks) {
		ticksFrozen = ticks;
	}

	public enum RemovalReason {
		KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION
	}
}
