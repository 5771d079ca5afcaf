/*
 * Places a patch of up to six pepper plants near the origin during worldgen. It makes six random
 * tries inside a 5×3×5 box and plants only where the spot is free and the plant can survive.
 */
package pl.ixtarex;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.Feature;

/** Scatters a small patch of pepper plants around the origin. */
public record PepperFeature() implements Feature {

	/**
	 * There is no configuration, so the codec encodes nothing and decodes to a new instance.
	 */
	public static final MapCodec<PepperFeature> CODEC = MapCodec.unit(PepperFeature::new);

	@Override
	public MapCodec<PepperFeature> codec() {
		return CODEC;
	}

	@Override
	public boolean place(WorldGenLevel level, ChunkGenerator chunkGenerator, RandomSource random, BlockPos origin) {
		BlockState plant = PepperBlocks.PEPPER_PLANT.defaultBlockState();
		int placed = 0;
		for (int i = 0; i < 6; i++) {
			// The x and z offsets span -2..2 and the y offset spans -1..1; repeated picks of one
			// spot fail the air check on the second try.
			BlockPos target = origin.offset(random.nextInt(5) - 2, random.nextInt(3) - 1, random.nextInt(5) - 2);
			// A try is skipped outside build height, on any non-air block, or where the soil below
			// fails PepperPlantBlock.canSurvive.
			if (level.isOutsideBuildHeight(target) || !level.getBlockState(target).isAir()
					|| !plant.canSurvive(level, target)) {
				continue;
			}
			// With RIPE_AGE 3 this gives age 2 or 3, so generated plants are nearly ripe or ripe.
			int age = PepperPlantBlock.RIPE_AGE - 1 + random.nextInt(2);
			level.setBlock(target, plant.setValue(PepperPlantBlock.AGE, age), 19);
			placed++;
		}
		// Returns true only when at least one of the six tries placed a plant.
		return placed > 0;
	}
}
