// Stand-in of the host for this project: which blocks a heightmap counts.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;

import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
	public enum Types {
		WORLD_SURFACE_WG(state -> !state.isAir()),
		WORLD_SURFACE(state -> !state.isAir()),
		/**
		 * Unlike the game, MOTION_BLOCKING here ignores fluids, so water in a block without
		 * collision is not counted.
		 */
		MOTION_BLOCKING(state -> state.getBlock().properties().hasCollision()),
		OCEAN_FLOOR(state -> state.getBlock().properties().hasCollision());

		private final Predicate<BlockState> opaque;

		Types(Predicate<BlockState> opaque) {
			this.opaque = opaque;
		}

		public Predicate<BlockState> isOpaque() {
			return opaque;
		}
	}
}
