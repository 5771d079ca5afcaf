package pl.ixtarex;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Postawiony wafel (placed_wafel). Kremówka na nim odbudowuje Dużą Kremówkę.
 */
public class WaferBlock extends Block {
    /**
     * The same one-pixel wafer as a fully eaten BigKremowkaBlock.
     */
    private static final VoxelShape SHAPE = Block.box(0, 0, 0, 16, 1, 16);

    public WaferBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return SHAPE;
    }

    // A kremówka on the wafel becomes the first bite of a Big Kremówka; the next ones go to
    // BigKremowkaBlock, which adds a bite back for each.
    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                          Player player, InteractionHand hand, BlockHitResult hit) {
        if (!stack.is(Ixtarex.KREMOWKA)) {
            return super.useItemOn(stack, state, level, pos, player, hand, hit);
        }
        if (!level.isClientSide()) {
            // Three bites still missing; a placed wafel is always the plain one.
            Direction facing = player.getDirection().getOpposite();
            level.setBlock(pos, Ixtarex.BIG_KREMOWKA.defaultBlockState()
                    .setValue(BigKremowkaBlock.FACING, facing)
                    .setValue(BigKremowkaBlock.BITES, 3)
                    .setValue(BigKremowkaBlock.CHOCOLATE, false), Block.UPDATE_ALL);
            if (!player.isCreative()) {
                stack.shrink(1);
            }
        }
        return InteractionResult.SUCCESS;
    }
}
