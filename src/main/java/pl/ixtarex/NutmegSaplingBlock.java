package pl.ixtarex;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.grower.TreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/** Nutmeg sapling: next to another nutmeg sapling it tries the big tree first, otherwise it grows the small one. */
public class NutmegSaplingBlock extends SaplingBlock {

    public NutmegSaplingBlock(TreeGrower grower, BlockBehaviour.Properties props) {
        super(grower, props);
    }

    @Override
    public void advanceTree(ServerLevel level, BlockPos pos, BlockState state, RandomSource random) {
        // Stage 0 only advances the stage; growth happens on the next advance at stage 1.
        if (state.getValue(STAGE) == 0) {
            super.advanceTree(level, pos, state, random);
            return;
        }
        // Big tree: look for a neighboring nutmeg sapling.
        for (Direction dir : Direction.Plane.HORIZONTAL) {
            BlockPos other = pos.relative(dir);
            // Any neighboring nutmeg sapling counts, whatever its stage.
            if (!level.getBlockState(other).is(this)) continue;
            BlockState otherState = level.getBlockState(other);
            // Both saplings are cleared so the big tree can be placed over them. UPDATE_INVISIBLE
            // sends no client or neighbor updates.
            level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_INVISIBLE);
            level.setBlock(other, Blocks.AIR.defaultBlockState(), Block.UPDATE_INVISIBLE);
            if (NutmegTreeFeature.placeBig(level, random, pos, dir)) return;
            // On failure both saplings are restored with their earlier states, then the next
            // direction is tried.
            level.setBlock(pos, state, Block.UPDATE_INVISIBLE);
            level.setBlock(other, otherState, Block.UPDATE_INVISIBLE);
        }
        // No big tree placed: try a small tree (big attempts already rolled back).
        super.advanceTree(level, pos, state, random);
    }
}
