/*
 * Scatters wild clove plants at their wild maximum age around the origin during world generation,
 * using 20 random tries in an 11×5×11 box. A try plants only if the spot is inside the build
 * height, is air and has soil the plant accepts.
 */
package pl.ixtarex;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.Feature;

public record CloveFeature() implements Feature {
    public static final MapCodec<CloveFeature> CODEC = MapCodec.unit(CloveFeature::new);

    @Override
    public MapCodec<CloveFeature> codec() { return CODEC; }

    @Override
    public boolean place(WorldGenLevel level, ChunkGenerator chunkGenerator,
                         RandomSource rnd, BlockPos origin) {
        BlockState plant = CloveBlocks.CLOVE_PLANT.defaultBlockState()
            .setValue(ClovePlantBlock.AGE, ClovePlantBlock.WILD_MAX_AGE)
            .setValue(ClovePlantBlock.WILD, true);
        int placed = 0;
        for (int i = 0; i < 20; i++) {
            // Offsets run from -5 to 5 horizontally and -2 to 2 vertically; a repeated spot fails
            // the air check, so fewer than 20 plants are common.
            BlockPos p = origin.offset(rnd.nextInt(11) - 5,
                rnd.nextInt(5) - 2, rnd.nextInt(11) - 5);
            if (!level.isOutsideBuildHeight(p) && level.getBlockState(p).isAir()
                && plant.canSurvive(level, p)) {
                level.setBlock(p, plant, 19);
                placed++;
            }
        }
        // Reports success only when at least one plant was set.
        return placed > 0;
    }
}
