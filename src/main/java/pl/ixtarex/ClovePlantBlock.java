/*
 * A crop-like plant with growth ages 0–4, where wild plants stop at 3. It grows through random
 * ticks (given enough light) and through bone meal. A random tick that finds unsuitable ground
 * below removes the plant and drops the flower item matching its age, and a non-creative player
 * breaking it gets the same drop.
 */
package pl.ixtarex;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealSource;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ClovePlantBlock extends Block implements BonemealableBlock {

    public static final int MAX_AGE = 4;
    public static final int WILD_MAX_AGE = 3;
    /**
     * The valid ages are 0 to 4, and `WILD` plants are limited further by `maxAge`.
     */
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, MAX_AGE);
    public static final BooleanProperty WILD = BooleanProperty.create("wild");

    /**
     * The box runs 2 to 14 across in sixteenths of a block and is 14 tall.
     */
    private static final VoxelShape SHAPE = Block.box(2.0D, 0.0D, 2.0D, 14.0D, 14.0D, 14.0D);

    public ClovePlantBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // New plants start at age 0 and not wild; `ClovePlantItem` and `CloveFeature` overwrite
        // these values.
        registerDefaultState(defaultBlockState().setValue(AGE, 0).setValue(WILD, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(AGE, WILD);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos,
                                  CollisionContext ctx) {
        return SHAPE;
    }

    // Wild plants stop growing one stage earlier
    private static int maxAge(BlockState state) {
        return state.getValue(WILD) ? WILD_MAX_AGE : MAX_AGE;
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // Only the block directly below is checked, either against the listed blocks or against
        // the dirt tag.
        BlockState below = level.getBlockState(pos.below());
        return below.is(Blocks.DIRT)
            || below.is(Blocks.GRASS_BLOCK)
            || below.is(Blocks.PODZOL)
            || below.is(Blocks.COARSE_DIRT)
            || below.is(Blocks.ROOTED_DIRT)
            || below.is(Blocks.MOSS_BLOCK)
            || below.is(Blocks.MUD)
            || below.is(Blocks.MYCELIUM)
            || below.is(Blocks.FARMLAND)
            || below.is(BlockTags.DIRT);
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos,
                              RandomSource random) {
        // Survival is checked on random ticks, so a plant on removed soil lingers until its next
        // random tick.
        if (!state.canSurvive(level, pos)) {
            dropFlower(level, pos, state);
            level.removeBlock(pos, false);
            return;
        }
        int age = state.getValue(AGE);
        // Growth needs a raw light level of at least 8 and then succeeds on one random tick in
        // five; a wild plant at age 3 never passes the age check.
        if (age < maxAge(state) && level.getRawBrightness(pos, 0) >= 8
                && random.nextInt(5) == 0) {
            level.setBlock(pos, state.setValue(AGE, age + 1), Block.UPDATE_CLIENTS);
        }
    }

    private static void dropFlower(Level level, BlockPos pos, BlockState state) {
        if (level.isClientSide()) return;
        // Ages 0 and 1 drop nothing; ages 2, 3 and 4 drop the flower item that places that same
        // age.
        Item item = switch (state.getValue(AGE)) {
            case 3 -> CloveBlocks.CLOVE_FLOWER;
            case 4 -> CloveBlocks.BLOOMING_CLOVE_FLOWER;
            case 2 -> CloveBlocks.GREEN_CLOVE_FLOWER;
            default -> null;
        };
        if (item != null) {
            popResource(level, pos, new ItemStack(item));
        }
    }

    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state,
                                        Player player) {
        if (!player.isCreative()) {
            dropFlower(level, pos, state);
        }
        return super.playerWillDestroy(level, pos, state, player);
    }

    @Override
    public boolean isValidBonemealTarget(LevelReader level, BlockPos pos,
                                         BlockState state, BonemealSource source) {
        // Bone meal is accepted only below the age cap, and `isBonemealSuccess` below never fails.
        return state.getValue(AGE) < maxAge(state);
    }

    @Override
    public boolean isBonemealSuccess(Level level, RandomSource random, BlockPos pos,
                                     BlockState state, BonemealSource source) {
        return true;
    }

    @Override
    public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos,
                                BlockState state, BonemealSource source) {
        // Adds one or two stages, capped by `maxAge`: a wild age-2 plant that rolls +2 becomes
        // min(5, 3) = 3.
        int age = Math.min(state.getValue(AGE) + 1 + random.nextInt(2), maxAge(state));
        level.setBlock(pos, state.setValue(AGE, age), Block.UPDATE_CLIENTS);
    }
}
