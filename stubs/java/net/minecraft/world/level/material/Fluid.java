// Stand-in of the host for this project: a kind of fluid (empty, or a flowing one such as warm milk).
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Fluid {
	public FluidState defaultFluidState() {
		return new FluidState(this, 0, false);
	}

	public abstract Item getBucket();

	public abstract boolean isSource(FluidState state);

	/** The block that holds this fluid state in the world. */
	protected abstract BlockState createLegacyBlock(FluidState state);

	public boolean isSame(Fluid fluid) {
		return fluid == this;
	}

	public boolean isEmpty() {
		return false;
	}

	public int getTickDelay(LevelReader level) {
		return 5;
	}

	/** A scheduled tick of the fluid at pos came due. */
	public void tick(ServerLevel level, BlockPos pos, BlockState blockState, FluidState fluidState) {
	}

	/** Each tick an entity spends inside this fluid. */
	public void entityInside(Level level, BlockPos pos, Entity entity) {
	}
}
