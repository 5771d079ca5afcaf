package pl.ixtarex;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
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

/**
 * A Nutmeg Fruit hangs beneath Nutmeg Leaves and ages 0 → 3 on random ticks,
 * popping a Nutmeg Husk when it ripens. A ripe fruit drops a Nutmeg Seed when
 * broken, and right-clicking it harvests the seed and resets its age.
 */
public class NutmegFruitBlock extends Block {

    /**
     * SHAPES is indexed by AGE, so it needs exactly MAX_AGE + 1 entries.
     */
    public static final int MAX_AGE = 3;
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, MAX_AGE);

    /**
     * Boxes in pixels (0–16). Ages 0–2 reach the top face at y=16, where the leaves hold the
     * fruit.
     */
    private static final VoxelShape[] SHAPES = {
            Block.box(6.0, 7.0, 6.0, 10.0, 16, 10.0),
            Block.box(5.5, 5.5, 5.5, 10.5, 16, 10.5),
            Block.box(5.0, 5.0, 5.0, 11.0, 16, 11.0),
            Block.box(4.75, 3.5, 4.75, 11.25, 13, 11.25)
    };

    public NutmegFruitBlock(BlockBehaviour.Properties properties) {
        super(properties);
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

    /** Hangs beneath Nutmeg Leaves. */
    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // Only Nutmeg Leaves directly above hold it. randomTick checks this before aging.
        return level.getBlockState(pos.above()).is(NutmegBlocks.NUTMEG_LEAVES);
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // No leaves holding the fruit: it falls, dropping its seed if ripe.
        if (!state.canSurvive(level, pos)) {
            dropSeed(level, pos, state);
            level.removeBlock(pos, false);
            return;
        }
        int age = state.getValue(AGE);
        // 1-in-4 per random tick: three steps from age 0 take about 12 random ticks on average.
        if (age < MAX_AGE && random.nextInt(4) == 0) {
            // UPDATE_CLIENTS syncs the new age without neighbor updates.
            level.setBlock(pos, state.setValue(AGE, age + 1), Block.UPDATE_CLIENTS);
            // Ripening pops one husk to a random side.
            if (age + 1 == MAX_AGE) {
                // Fires only on the 2 → 3 step, so each ripening pops one husk. A harvested fruit
                // resets to 0 and pops another when it ripens again.
                popResourceFromFace(level, pos, Direction.Plane.HORIZONTAL.getRandomDirection(random),
                        new ItemStack(NutmegBlocks.NUTMEG_HUSK));
            }
        }
    }

    /** Pops the Seed at the fruit's position if the fruit is ripe. */
    private static void dropSeed(Level level, BlockPos pos, BlockState state) {
        // Drops spawn on the server only.
        if (level.isClientSide()) return;
        if (state.getValue(AGE) >= MAX_AGE) {
            popResource(level, pos, new ItemStack(NutmegBlocks.NUTMEG_SEED));
        }
    }

    /** Breaking a ripe hanging fruit drops its seed. */
    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // Creative breaking drops nothing. The seed is popped before the superclass handling runs.
        if (!player.isCreative()) dropSeed(level, pos, state);
        return super.playerWillDestroy(level, pos, state, player);
    }

    /** Right-clicking a ripe fruit harvests its seed and resets the fruit. */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // PASS leaves an unripe fruit's click to other handlers.
        if (state.getValue(AGE) < MAX_AGE) {
            return InteractionResult.PASS;
        }
        // The client also returns SUCCESS for the hand swing; only the server drops the seed and
        // resets the age.
        if (!level.isClientSide()) {
            popResource(level, pos, new ItemStack(NutmegBlocks.NUTMEG_SEED));
            level.setBlock(pos, state.setValue(AGE, 0), Block.UPDATE_CLIENTS);
        }
        return InteractionResult.SUCCESS;
    }
}
