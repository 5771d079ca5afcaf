/*
 * Places a small wild patch during world generation. It makes six tries at random spots within two
 * blocks of the origin horizontally and one vertically, keeping each only if the spot is inside
 * build height, is air and sits on supporting soil. Placed plants are marked wild with a random
 * age of 1 to 3, and the feature reports success if any try placed a plant.
 */
package pl.ixtarex;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.Feature;

public record KardamonFeature() implements Feature {
    /**
     * The feature has no configuration, so the codec just builds a new instance.
     */
    public static final MapCodec<KardamonFeature> CODEC = MapCodec.unit(KardamonFeature::new);

    @Override
    public MapCodec<KardamonFeature> codec() {
        return CODEC;
    }

    @Override
    public boolean place(WorldGenLevel level, ChunkGenerator chunkGenerator, RandomSource random, BlockPos origin) {
        BlockState plant = KardamonBlocks.KARDAMON_PLANT.defaultBlockState()
                .setValue(KardamonPlantBlock.WILD, true);
        int placed = 0;
        for (int i = 0; i < 6; i++) {
            BlockPos p = origin.offset(
                    random.nextInt(5) - 2,
                    random.nextInt(3) - 1,
                    random.nextInt(5) - 2);
            if (level.isOutsideBuildHeight(p)) continue;
            if (!level.getBlockState(p).isAir()) continue;
            if (!plant.canSurvive(level, p)) continue;
            level.setBlock(p, plant.setValue(KardamonPlantBlock.AGE, 1 + random.nextInt(3)), 19);
            placed++;
        }
        return placed > 0;
    }
}
