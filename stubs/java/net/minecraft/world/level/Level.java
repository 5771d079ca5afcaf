// Stand-in of the host for this project: a world kept in maps (block states, block entities, entities).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.RegistryDataLoader;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.ticks.LevelTicks;

public class Level implements LevelReader {
	public final boolean isClientSide;
	protected final RandomSource random = RandomSource.create();
	protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
	protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
	protected final Map<Integer, Entity> entities = new LinkedHashMap<>();
	/** Every sound played here, in order (recorded, not heard). */
	public final List<PlayedSound> sounds = new ArrayList<>();
	protected DimensionType dimensionType = DimensionType.OVERWORLD;
	protected long gameTime;
	protected long dayTime;
	protected float rainLevel;
	protected final LevelTicks<Block> blockTicks = new LevelTicks<>();
	private final DamageSources damageSources = new DamageSources();

	/** Every level event (the game's numbered effects, 1500 = composter filled) raised here, in order (recorded, not shown). */
	public final List<LevelEventRecord> levelEvents = new ArrayList<>();

	public record LevelEventRecord(int type, BlockPos pos, int data) {
	}

	/** Every particle added here, in order (recorded, not drawn). */
	public final List<AddedParticle> particles = new ArrayList<>();

	public record AddedParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
	}

	public record PlayedSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
	}

	public Level(boolean isClientSide) {
		this.isClientSide = isClientSide;
	}

	public boolean isClientSide() {
		return isClientSide;
	}

	/** The game's registries: built-in ones and the data-pack ones. */
	public RegistryAccess registryAccess() {
		return RegistryDataLoader.ACCESS;
	}

	public RandomSource getRandom() {
		return random;
	}

	public long getGameTime() {
		return gameTime;
	}

	public DamageSources damageSources() {
		return damageSources;
	}

	public LevelTicks<Block> getBlockTicks() {
		return blockTicks;
	}

	/** The block's tick method runs once this many game ticks have passed (ServerLevel.tick). */
	public void scheduleTick(BlockPos pos, Block block, int delay) {
		blockTicks.schedule(pos, block, gameTime + delay);
	}

	/** Whether the state's collision shape at pos is free of living entities (item entities do not block). */
	public boolean isUnobstructed(BlockState state, BlockPos pos, CollisionContext ctx) {
		for (AABB box : state.getCollisionShape(this, pos).toAabbs()) {
			AABB placed = box.move(pos.getX(), pos.getY(), pos.getZ());
			for (LivingEntity e : getEntitiesOfClass(LivingEntity.class)) {
				if (e.getBoundingBox().intersects(placed)) return false;
			}
		}
		return true;
	}

	public void levelEvent(int type, BlockPos pos, int data) {
		levelEvents.add(new LevelEventRecord(type, pos, data));
	}

	public boolean isRaining() {
		return rainLevel > 0.2F;
	}

	public void setRainLevel(float rainLevel) {
		this.rainLevel = rainLevel;
	}

	/** Rain falls on a spot that sees the sky and has nothing solid above it. */
	public boolean isRainingAt(BlockPos pos) {
		return isRaining() && canSeeSky(pos) && pos.getY() >= getHeight(Heightmap.Types.MOTION_BLOCKING, pos.getX(), pos.getZ());
	}

	/** True when no occluding block stands anywhere above the spot (full sky light reaches it). */
	public boolean canSeeSky(BlockPos pos) {
		if (!dimensionType.hasSkyLight()) return false;
		for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
			BlockPos p = e.getKey();
			if (p.getX() == pos.getX() && p.getZ() == pos.getZ() && p.getY() > pos.getY()
					&& e.getValue().getBlock().properties().canOcclude()) return false;
		}
		return true;
	}

	/** How much the sky is darkened (0 to 11) by the time of day and rain, as the game works it out. */
	public int getSkyDarken() {
		double frac = dayTime / 24000.0 - 0.25;
		frac -= Math.floor(frac);
		double timeOfDay = (frac * 2.0 + (0.5 - Math.cos(frac * Math.PI) / 2.0)) / 3.0;
		double d = 1.0 - Mth.clamp(1.0 - (Math.cos(timeOfDay * Math.PI * 2) * 2.0 + 0.5), 0.0, 1.0);
		d = 1.0 - d * (1.0 - rainLevel * 5.0 / 16.0);
		return (int) (d * 11.0);
	}

	public boolean isBrightOutside() {
		return dimensionType.hasSkyLight() && getSkyDarken() < 4;
	}

	/** Sky light (15 under open sky, less the given darkening) or block light, whichever is more. */
	public int getRawBrightness(BlockPos pos, int amount) {
		return Math.max(canSeeSky(pos) ? 15 - amount : 0, getBlockLight(pos));
	}

	/** Light from light-giving blocks, one level lost per block of distance. */
	public int getBlockLight(BlockPos pos) {
		int light = 0;
		for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
			int emission = e.getValue().getLightEmission();
			if (emission > light) light = Math.max(light, emission - Math.abs(e.getKey().getX() - pos.getX())
					- Math.abs(e.getKey().getY() - pos.getY()) - Math.abs(e.getKey().getZ() - pos.getZ()));
		}
		return light;
	}

	public DimensionType dimensionType() {
		return dimensionType;
	}

	@Override
	public int getMinY() {
		return dimensionType.minY();
	}

	@Override
	public int getMaxY() {
		return dimensionType.minY() + dimensionType.height() - 1;
	}

	@Override
	public BlockState getBlockState(BlockPos pos) {
		BlockState state = blocks.get(pos);
		return state != null ? state : Blocks.AIR.defaultBlockState();
	}

	/** Tells clients a block changed; in one JVM the client reads this same level, so nothing is sent. */
	public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
	}

	/** The fluid at pos, as the block state there holds it. */
	public FluidState getFluidState(BlockPos pos) {
		return getBlockState(pos).getFluidState();
	}

	/**
	 * Replaces the state. A block entity of another block is dropped; an EntityBlock gets a new
	 * block entity from newBlockEntity; one that stays has its state updated.
	 */
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		if (isOutsideBuildHeight(pos)) return false;
		BlockState old = getBlockState(pos);
		if (old == state) return false;
		if (state.isAir()) blocks.remove(pos);
		else blocks.put(pos, state);
		BlockEntity be = blockEntities.get(pos);
		if (be != null && old.getBlock() != state.getBlock()) {
			removeBlockEntity(pos);
			be = null;
		}
		if (be != null) {
			be.setBlockState(state);
		} else if (state.getBlock() instanceof EntityBlock entityBlock) {
			BlockEntity created = entityBlock.newBlockEntity(pos, state);
			if (created != null) setBlockEntity(created);
		}
		if (!isClientSide) state.onPlace(this, pos, old, false);
		return true;
	}

	public boolean removeBlock(BlockPos pos, boolean isMoving) {
		return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
	}

	public Map<BlockPos, BlockState> getBlocks() {
		return blocks;
	}

	@Override
	public BlockEntity getBlockEntity(BlockPos pos) {
		return blockEntities.get(pos);
	}

	public void setBlockEntity(BlockEntity be) {
		be.setLevel(this);
		blockEntities.put(be.getBlockPos(), be);
	}

	public void removeBlockEntity(BlockPos pos) {
		BlockEntity be = blockEntities.remove(pos);
		if (be != null) be.setRemoved();
	}

	public boolean addFreshEntity(Entity entity) {
		entity.setLevel(this);
		entities.put(entity.getId(), entity);
		return true;
	}

	public Entity getEntity(int id) {
		return entities.get(id);
	}

	/** Entities in this level, in the order they were added. */
	public List<Entity> getAllEntities() {
		return new ArrayList<>(entities.values());
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type) {
		List<T> list = new ArrayList<>();
		for (Entity e : entities.values()) if (type.isInstance(e) && !e.isRemoved()) list.add(type.cast(e));
		return list;
	}

	/** Drops a removed entity from the map. */
	public void removeEntity(Entity entity) {
		entities.remove(entity.getId());
	}

	public List<? extends Player> players() {
		return getEntitiesOfClass(Player.class);
	}

	public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
	}

	public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source) {
		playSound(except, x, y, z, sound, source, 1.0F, 1.0F);
	}

	/** Adds a particle (recorded in particles, not drawn). */
	public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
		particles.add(new AddedParticle(particle, x, y, z, dx, dy, dz));
	}

	/**
	 * Records the sound; on the server, as the game's sound packet, the client's player within the
	 * sound's range hears it (also when excepted: the game's client plays those itself).
	 */
	public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		sounds.add(new PlayedSound(except, x, y, z, sound, source, volume, pitch));
		Minecraft client = Minecraft.getInstance();
		if (isClientSide || client.level != this || client.player == null)
			return;
		double range = sound.fixedRange().orElse(16.0F * Math.max(volume, 1.0F));
		double dx = x - client.player.getX(), dy = y - client.player.getY(), dz = z - client.player.getZ();
		if (dx * dx + dy * dy + dz * dz < range * range)
			client.getSoundManager().play(new SimpleSoundInstance(sound, source, volume, pitch, RandomSource.create(random.nextLong()), x, y, z));
	}

	/** The y just above the highest block the heightmap counts in the column. */
	public int getHeight(Heightmap.Types type, int x, int z) {
		for (int y = getMaxY(); y >= getMinY(); y--) {
			BlockPos pos = new BlockPos(x, y, z);
			if (type.isOpaque().test(getBlockState(pos))) return y + 1;
		}
		return getMinY();
	}
}
