/*
 * A decorative placed block with no state or block entity of its own. Its outline is a low box.
 */
package pl.ixtarex;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** Postawiona kremowka - niska, podluzna bryla. */
public class KremowkaBlock extends Block {
    /**
     * In sixteenths, X runs 4 to 12 (8 px), Y 0 to 3 and Z 5.5 to 10.5 (5 px), so the box is
     * longer along X than along Z.
     */
    private static final VoxelShape SHAPE = Block.box(4, 0, 5.5, 12, 3, 10.5);

    public KremowkaBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return SHAPE;
    }
}
