/*
 * Fruit block that hangs beneath allspice leaves and ripens from age 0 to 2 on random ticks. Ripe
 * fruit gives one berry in three cases: when picked by hand, which resets it to age 0; when broken
 * outside creative mode; or when a random tick finds the leaves above gone. Unripe fruit gives no
 * berry in any of these cases.
 */
package pl.ixtarex;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class AllspiceFruitBlock extends Block {
    public static final int MAX_AGE = 2;
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, MAX_AGE);

    /**
     * One outline per age, indexed by AGE, so the array needs MAX_AGE + 1 entries. Each box
     * reaches y=16 so the fruit touches the leaf above, and the boxes widen as the fruit ripens.
     */
    private static final VoxelShape[] SHAPES = {
            Block.box(5.5, 10, 7, 10.5, 16, 9),
            Block.box(4.25, 8.5, 4.25, 11.75, 16, 11.75),
            Block.box(3.5, 7.5, 3.5, 12.5, 16, 12.5),
    };

    public AllspiceFruitBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // New fruit starts at age 0, including fruit the leaves place through defaultBlockState.
        registerDefaultState(defaultBlockState().setValue(AGE, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(AGE);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return SHAPES[state.getValue(AGE)];
    }

    /**
     * Only an allspice leaves block directly above counts as support; logs or other blocks do not.
     */
    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        return level.getBlockState(pos.above()).is(AllspiceBlocks.ALLSPICE_LEAVES);
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (!state.canSurvive(level, pos)) {
            // No leaves above any more: drop a ripe berry, then remove the fruit.
            dropBerry(level, pos, state);
            level.removeBlock(pos, false);
            return;
        }
        // Each surviving tick has a 1 in 4 chance to advance one age, so ripening from age 0 takes
        // 8 random ticks on average. UPDATE_CLIENTS sends the new age to clients without neighbour
        // updates.
        int age = state.getValue(AGE);
        if (age < MAX_AGE && random.nextInt(4) == 0) {
            level.setBlock(pos, state.setValue(AGE, age + 1), Block.UPDATE_CLIENTS);
        }
    }

    /**
     * Shared by the support-loss path and breaking. Item drops are spawned on the server only, and
     * fruit below MAX_AGE returns with nothing.
     */
    private static void dropBerry(Level level, BlockPos pos, BlockState state) {
        if (level.isClientSide() || state.getValue(AGE) < MAX_AGE) {
            return;
        }
        Block.popResource(level, pos, new ItemStack(AllspiceBlocks.ALLSPICE_BERRY));
    }

    /** Breaking a ripe fruit drops its berry. */
    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // Creative mode shouldn't flood the world with berries.
        if (!player.isCreative()) {
            dropBerry(level, pos, state);
        }
        return super.playerWillDestroy(level, pos, state, player);
    }

    /**
     * Unripe fruit returns PASS so the click falls through to other handling. Ripe fruit reports
     * SUCCESS on both sides, but only the server spawns the berry and resets the age to 0, keeping
     * the block for another cycle.
     */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos,
                                               Player player, BlockHitResult hit) {
        if (state.getValue(AGE) < MAX_AGE) {
            return InteractionResult.PASS;
        }
        if (!level.isClientSide()) {
            Block.popResource(level, pos, new ItemStack(AllspiceBlocks.ALLSPICE_BERRY));
            level.setBlock(pos, state.setValue(AGE, 0), Block.UPDATE_CLIENTS);
        }
        return InteractionResult.SUCCESS;
    }
}
