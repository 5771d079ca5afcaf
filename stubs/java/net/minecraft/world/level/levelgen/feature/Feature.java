// Stand-in of the host for this project: a world-generation feature type that sets blocks in a level.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;

/** C names the feature's configuration; the mod's features take none and implement it raw. */
public interface Feature<C> {
	MapCodec<? extends Feature<C>> codec();

	/** Sets the feature's blocks around origin; false when nothing was placed. */
	boolean place(WorldGenLevel level, ChunkGenerator chunkGenerator, RandomSource random, BlockPos origin);
}
