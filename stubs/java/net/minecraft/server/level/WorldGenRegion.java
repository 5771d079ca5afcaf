// Stand-in of the host for this project: the region world generation decorates a chunk through, over the server's level, of one biome.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class WorldGenRegion implements WorldGenLevel {
	private final ServerLevel level;
	private final ResourceKey<Biome> biome;

	public WorldGenRegion(ServerLevel level, ResourceKey<Biome> biome) {
		this.level = level;
		this.biome = biome;
	}

	/**
	 * Every position gives the one biome passed in; in the game the biome depends on the position.
	 */
	public ResourceKey<Biome> getBiome(BlockPos pos) {
		return biome;
	}

	public int getHeight(Heightmap.Types type, int x, int z) {
		return level.getHeight(type, x, z);
	}

	@Override
	public BlockState getBlockState(BlockPos pos) {
		return level.getBlockState(pos);
	}

	@Override
	public BlockEntity getBlockEntity(BlockPos pos) {
		return level.getBlockEntity(pos);
	}

	@Override
	public int getMinY() {
		return level.getMinY();
	}

	@Override
	public int getMaxY() {
		return level.getMaxY();
	}

	@Override
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		return level.setBlock(pos, state, flags);
	}
}
