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

public class AllspiceSaplingBlock extends SaplingBlock {
    public AllspiceSaplingBlock(TreeGrower grower, BlockBehaviour.Properties props) {
        super(grower, props);
    }

    @Override
    public void advanceTree(ServerLevel level, BlockPos pos, BlockState state, RandomSource random) {
        // At stage 0 the superclass only moves the sapling to stage 1, so the big-tree attempt
        // waits for the next advance.
        if (state.getValue(STAGE) == 0) {
            super.advanceTree(level, pos, state, random); // just bump the stage
            return;
        }
        // Stage 1: try to grow the big variant here (needs an adjacent partner sapling).
        for (Direction dir : Direction.Plane.HORIZONTAL) {
            BlockPos other = pos.relative(dir);
            if (!level.getBlockState(other).is(this)) {
                continue;
            }
            BlockState otherState = level.getBlockState(other);
            // Clear both saplings before the feature places the tree.
            level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_INVISIBLE);
            level.setBlock(other, Blocks.AIR.defaultBlockState(), Block.UPDATE_INVISIBLE);
            if (AllspiceTreeFeature.placeBig(level, random, pos, dir)) {
                return; // success: both saplings consumed
            }
            // Placement failed: put both saplings back.
            level.setBlock(pos, state, Block.UPDATE_INVISIBLE);
            level.setBlock(other, otherState, Block.UPDATE_INVISIBLE);
        }
        // No partner: regular single tree.
        super.advanceTree(level, pos, state, random);
    }
}
