/*
 * A world-generation feature that makes ten random tries to plant coriander around the origin.
 * Each try only places a plant on an in-height air block where the plant can survive, and gives it
 * a random starting age. place reports success when at least one plant was set.
 */
package pl.ixtarex;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.Feature;

public record CorianderFeature() implements Feature {
    /**
     * The feature has no configuration, so the unit codec just builds a fresh empty record.
     */
    public static final MapCodec<CorianderFeature> CODEC = MapCodec.unit(CorianderFeature::new);

    @Override
    public MapCodec<CorianderFeature> codec() { return CODEC; }

    public boolean place(WorldGenLevel level, ChunkGenerator chunkGenerator, RandomSource rnd, BlockPos origin) {
        BlockState plant = CorianderBlocks.CORIANDER_PLANT.defaultBlockState();
        int placed = 0;
        // Tries can land on the same spot. A later try then finds the spot is no longer air and
        // skips it, so fewer than ten plants may appear.
        for (int i = 0; i < 10; i++) {
            BlockPos p = origin.offset(
                rnd.nextInt(7) - 3, rnd.nextInt(3) - 1, rnd.nextInt(7) - 3);
            if (level.isOutsideBuildHeight(p)) continue;
            if (!level.getBlockState(p).isAir()) continue;
            if (!plant.canSurvive(level, p)) continue;
            // 19 = notify neighbours and clients, skip neighbour shape updates
            level.setBlock(p, plant.setValue(CorianderPlantBlock.AGE, 1 + rnd.nextInt(3)), 19);
            placed++;
        }
        return placed > 0;
    }
}
