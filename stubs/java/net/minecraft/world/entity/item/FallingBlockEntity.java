// Stand-in of the host for this project: a block falling; it lands as the block, or drops as an item.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class FallingBlockEntity extends Entity {
	private final BlockState blockState;
	public boolean dropItem = true;

	private FallingBlockEntity(Level level, double x, double y, double z, BlockState state) {
		super(level);
		setPos(x, y, z);
		this.blockState = state;
	}

	/** Takes the block at pos out of the level and lets it fall from there. */
	public static FallingBlockEntity fall(Level level, BlockPos pos, BlockState state) {
		FallingBlockEntity entity = new FallingBlockEntity(level, pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, state);
		level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
		level.addFreshEntity(entity);
		return entity;
	}

	public BlockState getBlockState() {
		return blockState;
	}

	/** Falls with gravity; on a block with collision it is placed where it is, or dropped if that spot is taken. */
	@Override
	public void tick() {
		super.tick();
		Vec3 v = getDeltaMovement();
		setDeltaMovement(new Vec3(0, (v.y - 0.04) * 0.98, 0));
		double newY = getY() + getDeltaMovement().y;
		BlockPos at = BlockPos.containing(getX(), getY(), getZ());
		int floor = at.getY();
		for (int y = at.getY(); y >= Math.floor(newY); y--) {
			BlockPos below = new BlockPos(at.getX(), y - 1, at.getZ());
			if (!level().getBlockState(below).getCollisionShape(level(), below).isEmpty() || y - 1 < level().getMinY()) {
				floor = y;
				land(new BlockPos(at.getX(), floor, at.getZ()));
				return;
			}
		}
		setPos(getX(), newY, getZ());
	}

	private void land(BlockPos pos) {
		setPos(getX(), pos.getY(), getZ());
		if (level().isClientSide()) return;
		if (level().getBlockState(pos).canBeReplaced() && blockState.canSurvive(level(), pos)) {
			level().setBlock(pos, blockState, 3);
		} else if (dropItem && level() instanceof ServerLevel server) {
			spawnAtLocation(server, new ItemStack(blockState.getBlock()));
		}
		discard();
	}
}
