/*
 * A block with one fixed outline for every state. The outline is centred and 12 pixels wide on
 * both x and z, and it rises from the floor to a height chosen at construction, 8.5 pixels by
 * default.
 */
package pl.ixtarex;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class GroundAllspiceBowlBlock extends Block {
    private final VoxelShape shape;

    public GroundAllspiceBowlBlock(BlockBehaviour.Properties properties) {
        this(properties, 8.5);
    }

    public GroundAllspiceBowlBlock(BlockBehaviour.Properties properties, double height) {
        super(properties);
        // The range 2..14 leaves a 2-pixel margin on each side. The height is measured in the same
        // 16-pixel block units.
        this.shape = Block.box(2.0, 0.0, 2.0, 14.0, height, 14.0);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return shape;
    }
}
