/*
 * A regrowing bush whose AGE runs 0–2 while growing, 3 when ripe and 4 when picked. Random ticks
 * grow it under light and re-arm its refill timer. Using a ripe plant drops 2–3 green peppercorns
 * and empties it, and a scheduled tick after RESPAWN_TICKS sets it back to ripe. Bone meal only
 * speeds the growing stages.
 */
package pl.ixtarex;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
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
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** Pepper plant: a bush that yields green peppercorns when ripe. */
public class PepperPlantBlock extends Block implements BonemealableBlock {

	public static final int RIPE_AGE = 3;
	/**
	 * The extra stage marks a harvested plant, so AGE must allow one value past RIPE_AGE.
	 */
	public static final int EMPTY_AGE = RIPE_AGE + 1;
	/** Ticks until a harvested plant is ripe again. */
	public static final int RESPAWN_TICKS = 12000; // half a day

	public static final IntegerProperty AGE = IntegerProperty.create("age", 0, EMPTY_AGE);

	/**
	 * The box covers x and z 2..14 at full block height.
	 */
	private static final VoxelShape SHAPE = Block.box(2, 0, 2, 14, 16, 14);

	public PepperPlantBlock(BlockBehaviour.Properties properties) {
		super(properties);
		registerDefaultState(defaultBlockState().setValue(AGE, 0));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(AGE);
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return SHAPE;
	}

	@Override
	protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
		BlockState below = level.getBlockState(pos.below());
		return below.is(Blocks.DIRT) || below.is(Blocks.GRASS_BLOCK) || below.is(Blocks.PODZOL)
				|| below.is(Blocks.COARSE_DIRT) || below.is(Blocks.ROOTED_DIRT) || below.is(Blocks.MOSS_BLOCK)
				|| below.is(Blocks.MUD) || below.is(Blocks.MYCELIUM) || below.is(Blocks.FARMLAND)
				|| below.is(BlockTags.DIRT);
	}

	@Override
	protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		// If the soil is lost, a ripe plant still drops its peppercorns before the block is
		// removed.
		if (!state.canSurvive(level, pos)) {
			dropPeppercorns(level, pos, state);
			level.removeBlock(pos, false);
			return;
		}
		int age = state.getValue(AGE);
		if (age < RIPE_AGE) {
			// A growing plant needs a raw light level of at least 8, then has a 1 in 5 chance to
			// gain one stage per random tick.
			if (level.getRawBrightness(pos, 0) >= 8 && random.nextInt(5) == 0) {
				level.setBlock(pos, state.setValue(AGE, age + 1), Block.UPDATE_CLIENTS);
			}
		} else if (age == EMPTY_AGE && !level.getBlockTicks().hasScheduledTick(pos, this)) {
			level.scheduleTick(pos, this, RESPAWN_TICKS);
		}
	}

	@Override
	protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		// Only an empty plant is refilled, so a tick that fires after the state changed leaves the
		// plant alone.
		if (state.getValue(AGE) == EMPTY_AGE) {
			level.setBlock(pos, state.setValue(AGE, RIPE_AGE), Block.UPDATE_CLIENTS);
		}
	}

	private static void dropPeppercorns(Level level, BlockPos pos, BlockState state) {
		// Drops only on the server and only at RIPE_AGE: 2 plus nextInt(2) gives 2 or 3 items.
		if (level.isClientSide() || state.getValue(AGE) != RIPE_AGE) {
			return;
		}
		popResource(level, pos, new ItemStack(PepperBlocks.GREEN_PEPPERCORNS,
				2 + level.getRandom().nextInt(2)));
	}

	@Override
	public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
		// Creative players break the plant without getting peppercorns.
		if (!player.isCreative()) {
			dropPeppercorns(level, pos, state);
		}
		return super.playerWillDestroy(level, pos, state, player);
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
			BlockHitResult hitResult) {
		if (state.getValue(AGE) != RIPE_AGE) {
			return InteractionResult.PASS;
		}
		// The client returns SUCCESS without changes, while the server drops peppercorns, empties
		// the plant and schedules the refill.
		if (!level.isClientSide()) {
			dropPeppercorns(level, pos, state);
			level.setBlock(pos, state.setValue(AGE, EMPTY_AGE), Block.UPDATE_CLIENTS);
			level.scheduleTick(pos, this, RESPAWN_TICKS);
		}
		return InteractionResult.SUCCESS;
	}

	@Override
	public boolean isValidBonemealTarget(LevelReader level, BlockPos pos, BlockState state, BonemealSource source) {
		// Ripe and empty plants reject bone meal, so it never interferes with the refill timer.
		return state.getValue(AGE) < RIPE_AGE;
	}

	@Override
	public boolean isBonemealSuccess(Level level, RandomSource random, BlockPos pos, BlockState state,
			BonemealSource source) {
		return true;
	}

	@Override
	public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state,
			BonemealSource source) {
		// Adds 1 or 2 stages and caps the result at RIPE_AGE: age 2 plus 2 gives 4, which is
		// clamped to 3.
		int age = Math.min(state.getValue(AGE) + 1 + random.nextInt(2), RIPE_AGE);
		level.setBlock(pos, state.setValue(AGE, age), Block.UPDATE_CLIENTS);
	}
}
