package pl.ixtarex;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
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
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Coriander crop with AGE 0 to 3. Stage 2 gives the leaves, stage 3 (seed heads) the seeds.
 */
public class CorianderPlantBlock extends Block implements BonemealableBlock {
    public static final int MAX_AGE = 3;
    public static final int LEAVES_AGE = 2;

    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, MAX_AGE);

    private static final VoxelShape SHAPE = Block.box(2.0, 0.0, 2.0, 14.0, 14.0, 14.0);

    public CorianderPlantBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(AGE, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(AGE);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return SHAPE;
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // Same soils as the clove and cardamom plants: the block directly beneath must be one of
        // the listed blocks or anything tagged as dirt.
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
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // A plant that lost its ground drops its harvest and is removed on its next random tick.
        if (!state.canSurvive(level, pos)) {
            dropHarvest(level, pos, state);
            level.removeBlock(pos, false);
            return;
        }
        int age = state.getValue(AGE);
        // One stage per random tick at most, at light level 8 or more, with a 1 in 5 chance.
        if (age < MAX_AGE && level.getRawBrightness(pos, 0) >= 8 && random.nextInt(5) == 0) {
            level.setBlock(pos, state.setValue(AGE, age + 1), Block.UPDATE_CLIENTS);
        }
    }

    private static void dropHarvest(Level level, BlockPos pos, BlockState state) {
        // Server only. Stage 2 drops 1 leaves, stage 3 drops 2 seeds, younger stages nothing.
        if (level.isClientSide()) return;
        int age = state.getValue(AGE);
        if (age == LEAVES_AGE) {
            Block.popResource(level, pos, new ItemStack(CorianderBlocks.CORIANDER_LEAVES));
        } else if (age == MAX_AGE) {
            Block.popResource(level, pos, new ItemStack(CorianderBlocks.CORIANDER_SEEDS, 2));
        }
    }

    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // Breaking the plant in creative gives no harvest.
        if (!player.isCreative()) {
            dropHarvest(level, pos, state);
        }
        return super.playerWillDestroy(level, pos, state, player);
    }

    @Override
    public boolean isValidBonemealTarget(LevelReader level, BlockPos pos, BlockState state, BonemealSource source) {
        // A plant at stage 3 is fully grown and takes no bone meal.
        return state.getValue(AGE) < MAX_AGE;
    }

    @Override
    public boolean isBonemealSuccess(Level level, RandomSource random, BlockPos pos, BlockState state,
                                     BonemealSource source) {
        return true;
    }

    @Override
    public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state,
                                BonemealSource source) {
        // Bone meal adds 1 or 2 stages, capped at stage 3.
        int age = Math.min(state.getValue(AGE) + 1 + random.nextInt(2), MAX_AGE);
        level.setBlock(pos, state.setValue(AGE, age), Block.UPDATE_CLIENTS);
    }
}
