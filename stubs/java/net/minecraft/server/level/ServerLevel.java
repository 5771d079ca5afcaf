// Stand-in of the host for this project: the server's level; its tick runs scheduled and random block ticks, entities and block-entity tickers.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level implements WorldGenLevel {
	private final MinecraftServer server;
	/** Random ticks per 16x16x16 section per game tick, as the game rule's default. */
	public int randomTickSpeed = 3;

	public ServerLevel(MinecraftServer server) {
		super(false);
		this.server = server;
	}

	public MinecraftServer getServer() {
		return server;
	}

	/** Particles sent to the clients, recorded rather than drawn. */
	public final List<SentParticles> sentParticles = new ArrayList<>();

	public record SentParticles(ParticleOptions options, double x, double y, double z, int count,
			double dx, double dy, double dz, double speed) {
	}

	public int sendParticles(ParticleOptions options, double x, double y, double z, int count,
			double dx, double dy, double dz, double speed) {
		sentParticles.add(new SentParticles(options, x, y, z, count, dx, dy, dz, speed));
		// The game returns how many players were sent the particles, not the count.
		return count;
	}

	@Override
	public boolean addFreshEntity(Entity entity) {
		super.addFreshEntity(entity);
		ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
		// Always true here; the game returns false when the entity is not added, as with a
		// duplicate UUID.
		return true;
	}

	/** One game tick: time, due scheduled ticks, random ticks, entities (removed ones unload), block-entity tickers. */
	public void tick(BooleanSupplier haveTime) {
		gameTime++;
		dayTime++;
		blockTicks.tick(gameTime, (pos, block) -> {
			BlockState state = getBlockState(pos);
			if (state.is(block)) state.tick(this, pos, random);
		});
		for (Map.Entry<BlockPos, BlockState> e : new ArrayList<>(blocks.entrySet())) {
			// Each randomly ticking block ticks with chance randomTickSpeed in 4096; the game
			// picks randomTickSpeed random positions per section instead.
			if (e.getValue().isRandomlyTicking() && random.nextInt(4096) < randomTickSpeed
					&& getBlockState(e.getKey()) == e.getValue()) {
				e.getValue().randomTick(this, e.getKey(), random);
			}
		}
		for (Entity entity : getAllEntities()) {
			if (!entity.isRemoved()) entity.tick();
			if (entity.isRemoved()) {
				removeEntity(entity);
				ServerEntityEvents.ENTITY_UNLOAD.invoker().onUnload(entity, this);
			}
		}
		List<BlockEntity> list = new ArrayList<>(blockEntities.values());
		for (BlockEntity be : list) {
			if (be.isRemoved() || getBlockEntity(be.getBlockPos()) != be) continue;
			BlockState state = getBlockState(be.getBlockPos());
			if (state.getBlock() instanceof EntityBlock eb) {
				tickBlockEntity(eb, state, be);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private <T extends BlockEntity> void tickBlockEntity(EntityBlock block, BlockState state, T be) {
		BlockEntityTicker<T> ticker = block.getTicker(this, state, (net.minecraft.world.level.block.entity.BlockEntityType<T>) be.getType());
		if (ticker != null) ticker.tick(this, be.getBlockPos(), state, be);
	}
}
