// Stand-in of the host for this project: a chunk's position, in 16-block columns.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public record ChunkPos(int x, int z) {
	/** The chunk's north-west corner at y 0. */
	public BlockPos getWorldPosition() {
		return new BlockPos(x << 4, 0, z << 4);
	}
}
