// Stand-in of the host for this project: the level a feature reads and writes blocks in.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public interface WorldGenLevel extends LevelReader {
	boolean setBlock(BlockPos pos, BlockState state, int flags);
}
