// Stand-in of the host for this project: a readable world with build limits.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelReader extends BlockGetter {
	int getMinY();

	int getMaxY();

	default boolean isOutsideBuildHeight(BlockPos pos) {
		return pos.getY() < getMinY() || pos.getY() > getMaxY();
	}

	default boolean hasChunkAt(BlockPos pos) {
		return !isOutsideBuildHeight(pos);
	}
}
