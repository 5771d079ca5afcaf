/*
 * A small mug block that faces a horizontal direction and comes in an empty and a filled form,
 * told apart by whether an empty variant block was passed in. Using a filled mug with an empty
 * hand gives the player the comfort effect, counts a stat and swaps in the empty variant with the
 * same facing. Filled mugs also puff occasional cloud particles.
 */
package pl.ixtarex;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ClayMugBlock extends Block {
	public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;

	/**
	 * Boxes in sixteenths of a block, 7 high; each is an 8 by 6 footprint shifted one pixel off
	 * center toward its facing, e.g. EAST spans x 5 to 13.
	 */
	private static final VoxelShape EAST = Block.box(5, 0, 5, 13, 7, 11);
	private static final VoxelShape WEST = Block.box(3, 0, 5, 11, 7, 11);
	private static final VoxelShape SOUTH = Block.box(5, 0, 5, 11, 7, 13);
	private static final VoxelShape NORTH = Block.box(5, 0, 3, 11, 7, 11);

	/**
	 * Null for the empty mug; for a filled mug, the block that replaces it after drinking.
	 */
	private final Block emptyVariant;

	public ClayMugBlock(BlockBehaviour.Properties properties, Block emptyVariant) {
		super(properties);
		this.emptyVariant = emptyVariant;
		this.registerDefaultState(this.defaultBlockState().setValue(FACING, Direction.EAST));
	}

	public boolean isFilled() {
		return this.emptyVariant != null;
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FACING);
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext ctx) {
		return this.defaultBlockState().setValue(FACING, ctx.getHorizontalDirection());
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
		// FACING only holds horizontal values, so default covers EAST alone.
		return switch (state.getValue(FACING)) {
			case WEST -> WEST;
			case SOUTH -> SOUTH;
			case NORTH -> NORTH;
			default -> EAST;
		};
	}

	@Override
	public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
		// Drops this very block, so a filled mug drops filled; only on the server and never for
		// creative players.
		if (!level.isClientSide() && !player.isCreative()) {
			Block.popResource(level, pos, new ItemStack(this));
		}
		return super.playerWillDestroy(level, pos, state, player);
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
			BlockHitResult hit) {
		// Empty mugs let the click pass on to other handling.
		if (this.emptyVariant == null) {
			return InteractionResult.PASS;
		}
		// Comfort lasts 900 ticks (45 seconds) at level I; the null player in playSound lets the
		// drinker hear the sound too.
		if (!level.isClientSide()) {
			player.addEffect(new MobEffectInstance(Ixtarex.COMFORT, 900, 0));
			if (player instanceof ServerPlayer drinker) {
				IxtarexStats.add(drinker, "drink_mug", 1);
			}
			level.setBlock(pos, this.emptyVariant.defaultBlockState().setValue(FACING, state.getValue(FACING)), Block.UPDATE_ALL);
			level.playSound(null, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
				SoundEvents.HONEY_DRINK.value(), SoundSource.BLOCKS);
		}
		// Returned on both sides, so the client reports success while only the server changes
		// state.
		return InteractionResult.SUCCESS;
	}

	@Override
	public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
		if (this.emptyVariant == null) {
			return;
		}
		// One call in four spawns a cloud within 0.125 of the center horizontally, at half height,
		// drifting slowly up.
		if (random.nextInt(4) == 0) {
			double x = pos.getX() + 0.5 + (random.nextDouble() - 0.5) * 0.25;
			double y = pos.getY() + 0.5;
			double z = pos.getZ() + 0.5 + (random.nextDouble() - 0.5) * 0.25;
			level.addParticle(ParticleTypes.CLOUD, x, y, z, 0.0, 0.015, 0.0);
		}
	}
}
