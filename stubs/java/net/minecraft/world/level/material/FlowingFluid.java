// Stand-in of the host for this project: a fluid with a source and a flowing form that spreads as water does.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public abstract class FlowingFluid extends Fluid {
	public abstract Fluid getFlowing();

	public abstract Fluid getSource();

	/** How much the amount drops with each block the fluid flows sideways. */
	protected abstract int getDropOff(LevelReader level);

	/** Whether two sources beside a spot with support below make a new source there. */
	protected abstract boolean canConvertToSource(ServerLevel level);

	@Override
	public FluidState defaultFluidState() {
		return new FluidState(this, 8, false);
	}

	public FluidState getSource(boolean falling) {
		return new FluidState(getSource(), 8, falling);
	}

	public FluidState getFlowing(int amount, boolean falling) {
		return new FluidState(getFlowing(), amount, falling);
	}

	/** The LiquidBlock LEVEL that holds a state: 0 source, 8 - amount flowing, plus 8 when falling. */
	protected static int getLegacyLevel(FluidState state) {
		return state.isSource() ? 0 : 8 - Math.min(state.getAmount(), 8) + (state.isFalling() ? 8 : 0);
	}

	@Override
	public boolean isSame(Fluid fluid) {
		return fluid == getSource() || fluid == getFlowing();
	}

	@Override
	public void tick(ServerLevel level, BlockPos pos, BlockState blockState, FluidState fluidState) {
		if (!fluidState.isSource()) {
			FluidState updated = getNewLiquid(level, pos);
			if (updated.isEmpty()) {
				level.setBlock(pos, updated.createLegacyBlock(), Block.UPDATE_ALL);
				return;
			}
			if (!updated.equals(fluidState)) {
				fluidState = updated;
				level.setBlock(pos, updated.createLegacyBlock(), Block.UPDATE_ALL);
			}
		}
		spread(level, pos, fluidState);
	}

	/** What a flowing spot holds, from the fluid above and beside it. */
	protected FluidState getNewLiquid(ServerLevel level, BlockPos pos) {
		if (isSame(level.getFluidState(pos.above()).getType())) return getFlowing(8, true);
		int max = 0;
		int sources = 0;
		for (Direction d : Direction.Plane.HORIZONTAL) {
			FluidState side = level.getFluidState(pos.relative(d));
			if (isSame(side.getType())) {
				if (side.isSource()) sources++;
				max = Math.max(max, side.getAmount());
			}
		}
		BlockState below = level.getBlockState(pos.below());
		if (sources >= 2 && canConvertToSource(level)
				&& (below.isFaceSturdy(level, pos.below(), Direction.UP) || level.getFluidState(pos.below()).isSource() && isSame(level.getFluidState(pos.below()).getType()))) {
			return getSource(false);
		}
		int amount = max - getDropOff(level);
		return amount <= 0 ? Fluids.EMPTY.defaultFluidState() : getFlowing(amount, false);
	}

	/** Down first; a fluid that cannot fall flows sideways with less each block. */
	protected void spread(ServerLevel level, BlockPos pos, FluidState state) {
		BlockPos below = pos.below();
		if (canSpreadTo(level, below, 8)) {
			level.setBlock(below, getFlowing(8, true).createLegacyBlock(), Block.UPDATE_ALL);
			return;
		}
		if (isSame(level.getFluidState(below).getType()) && !state.isSource()) return;
		int amount = (state.isSource() || state.isFalling() ? 8 : state.getAmount()) - getDropOff(level);
		if (amount <= 0) return;
		for (Direction d : Direction.Plane.HORIZONTAL) {
			BlockPos side = pos.relative(d);
			if (canSpreadTo(level, side, amount)) {
				level.setBlock(side, getFlowing(amount, false).createLegacyBlock(), Block.UPDATE_ALL);
			}
		}
	}

	/** Air, a replaceable block, or less of this same flowing fluid. */
	private boolean canSpreadTo(Level level, BlockPos pos, int amount) {
		if (level.isOutsideBuildHeight(pos)) return false;
		BlockState state = level.getBlockState(pos);
		FluidState fluid = level.getFluidState(pos);
		if (isSame(fluid.getType())) return !fluid.isSource() && fluid.getAmount() < amount;
		return fluid.isEmpty() && state.canBeReplaced();
	}
}
