/*
 * Gives the placeable papal hat an outline box 10 by 14 by 12 pixels that turns with the block's
 * inherited FACING value. Placement behaviour comes from FacingKremowkaBlock.
 */
package pl.ixtarex;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * The papal hat as a placeable block, built on FacingKremowkaBlock. The
 * outline shape depends on the block's facing.
 */
public class PapalHatBlock extends FacingKremowkaBlock {

	/**
	 * Box coordinates are in pixels from 0 to 16. Each box sits against the block edge opposite
	 * its named facing; for example, SHAPE_N spans z 4 to 16.
	 */
	private static final VoxelShape SHAPE_N = Block.box(3, 0, 4, 13, 14, 16);
	private static final VoxelShape SHAPE_S = Block.box(3, 0, 0, 13, 14, 12);
	private static final VoxelShape SHAPE_E = Block.box(0, 0, 3, 12, 14, 13);
	private static final VoxelShape SHAPE_W = Block.box(4, 0, 3, 16, 14, 13);

	public PapalHatBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
		// Any value other than SOUTH, EAST or WEST, including NORTH, gets SHAPE_N.
		return switch (state.getValue(FACING)) {
			case SOUTH -> SHAPE_S;
			case EAST -> SHAPE_E;
			case WEST -> SHAPE_W;
			default -> SHAPE_N;
		};
	}
}
