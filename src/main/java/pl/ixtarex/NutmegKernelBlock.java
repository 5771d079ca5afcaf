package pl.ixtarex;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * The Nutmeg Kernel left on the ground once the bare seed's shell splits. Breaking it gives the
 * kernel back.
 */
public class NutmegKernelBlock extends Block {

    /** Smaller than the seed it came out of, in pixels (0–16). */
    private static final VoxelShape SHAPE = Block.box(5.5, 0.0, 5.5, 10.5, 4.0, 10.5);

    public NutmegKernelBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return SHAPE;
    }

    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // Creative breaking drops nothing.
        if (!player.isCreative()) {
            popResource(level, pos, new ItemStack(NutmegBlocks.NUTMEG_KERNEL));
        }
        return super.playerWillDestroy(level, pos, state, player);
    }
}
