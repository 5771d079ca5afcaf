/*
 * A horizontally rotatable block whose outline box is given in north-facing pixel coordinates. The
 * constructor turns that box into boxes for the other three facings up front. Placement turns the
 * block toward the player, and getShape returns the precomputed box for the state's facing.
 */
package pl.ixtarex;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class GolemPartBlock extends Block {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;

    private final VoxelShape north;
    private final VoxelShape east;
    private final VoxelShape south;
    private final VoxelShape west;

    public GolemPartBlock(
        BlockBehaviour.Properties properties,
        double x0, double y0, double z0,
        double x1, double y1, double z1
    ) {
        super(properties);
        // Example with x 2..6 and z 0..4 facing north: east gives x 12..16 and z 2..6, south gives
        // x 10..14 and z 12..16, and west gives x 0..4 and z 10..14. The y range never changes.
        this.north = Block.box(x0, y0, z0, x1, y1, z1);
        this.east = Block.box(16.0 - z1, y0, x0, 16.0 - z0, y1, x1);
        this.south = Block.box(16.0 - x1, y0, 16.0 - z1, 16.0 - x0, y1, 16.0 - z0);
        this.west = Block.box(z0, y0, 16.0 - x1, z1, y1, 16.0 - x0);
        // North is the default facing because the constructor arguments describe the north-facing
        // box.
        this.registerDefaultState(this.defaultBlockState().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        // The block faces opposite to the way the player is looking, so its front points back at
        // the player.
        return this.defaultBlockState().setValue(FACING, ctx.getHorizontalDirection().getOpposite());
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return switch (state.getValue(FACING)) {
            case EAST -> east;
            case SOUTH -> south;
            case WEST -> west;
            // FACING only holds horizontal directions, so this default branch covers NORTH.
            default -> north;
        };
    }
}
