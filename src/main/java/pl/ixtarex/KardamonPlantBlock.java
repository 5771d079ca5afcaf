/*
 * A kardamon crop block with an age from 0 to 4 and a wild flag. Random ticks grow it one stage at
 * a time in enough light, and bonemeal jumps it one or two stages. When it loses its supporting
 * soil, or a non-creative player breaks it, it drops a harvest that depends on its age. Seeds,
 * bowls and world generation all rely on canSurvive to reject unsupported spots.
 */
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
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class KardamonPlantBlock extends Block implements BonemealableBlock {
    public static final int MAX_AGE = 4;
    /**
     * The age at which a plant drops only seeds; world generation never places above it.
     */
    public static final int WILD_MAX_AGE = 3;

    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, MAX_AGE);
    public static final BooleanProperty WILD = BooleanProperty.create("wild");

    /**
     * 12 pixels wide and 14 tall, centred. Collision is already turned off by noCollision in
     * KardamonBlocks.
     */
    private static final VoxelShape SHAPE = Block.box(2.0, 0.0, 2.0, 14.0, 14.0, 14.0);

    public KardamonPlantBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(AGE, 0).setValue(WILD, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(AGE, WILD);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return SHAPE;
    }

    /**
     * Returns MAX_AGE for every state, wild or not, so wild plants also grow to full age.
     */
    private static int maxAge(BlockState state) {
        return MAX_AGE;
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        BlockState below = level.getBlockState(pos.below());
        // The block below must be one of the listed soils or in the dirt tag; sand or stone fails.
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
        // If the soil is gone, the plant drops what its age yields and removes itself.
        if (!state.canSurvive(level, pos)) {
            dropHarvest(level, pos, state);
            level.removeBlock(pos, false);
            return;
        }
        int age = state.getValue(AGE);
        // Growth needs an age below 4, raw light of 8 or more and a 1 in 5 roll, so each random
        // tick advances at most one stage.
        if (age < maxAge(state) && level.getRawBrightness(pos, 0) >= 8 && random.nextInt(5) == 0) {
            level.setBlock(pos, state.setValue(AGE, age + 1), Block.UPDATE_CLIENTS);
        }
    }

    private static void dropHarvest(Level level, BlockPos pos, BlockState state) {
        if (level.isClientSide()) return;
        int age = state.getValue(AGE);
        // Age 3 drops 1 to 2 seeds. Age 4 drops 1 to 2 malabarski plus one seed. Ages 0 to 2 drop
        // nothing here, and the wild flag is not checked.
        if (age == WILD_MAX_AGE) {
            Block.popResource(level, pos, new ItemStack(KardamonBlocks.KARDAMON_SEEDS, 1 + level.getRandom().nextInt(2)));
        } else if (age == MAX_AGE) {
            Block.popResource(level, pos, new ItemStack(KardamonBlocks.KARDAMON_MALABARSKI, 1 + level.getRandom().nextInt(2)));
            Block.popResource(level, pos, new ItemStack(KardamonBlocks.KARDAMON_SEEDS));
        }
    }

    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // Creative players break the plant without drops; super runs either way.
        if (!player.isCreative()) {
            dropHarvest(level, pos, state);
        }
        return super.playerWillDestroy(level, pos, state, player);
    }

    @Override
    public boolean isValidBonemealTarget(LevelReader level, BlockPos pos, BlockState state, BonemealSource source) {
        return state.getValue(AGE) < maxAge(state);
    }

    @Override
    public boolean isBonemealSuccess(Level level, RandomSource random, BlockPos pos, BlockState state,
                                     BonemealSource source) {
        // Bonemeal never fails once isValidBonemealTarget has allowed it.
        return true;
    }

    @Override
    public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state,
                                BonemealSource source) {
        // Adds 1 or 2 stages with a cap: age 3 plus 2 gives 5, which is clamped to 4.
        int age = Math.min(state.getValue(AGE) + 1 + random.nextInt(2), maxAge(state));
        level.setBlock(pos, state.setValue(AGE, age), Block.UPDATE_CLIENTS);
    }
}
