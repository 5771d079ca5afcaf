// Stand-in of the host for this project: an item that places its block.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block, Item.Properties properties) {
		super(properties);
		this.block = block;
		BY_BLOCK.put(block, this);
	}

	public Block getBlock() {
		return block;
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		InteractionResult result = place(new BlockPlaceContext(context));
		// A block item that is also food is eaten where it cannot be placed.
		return !(result instanceof InteractionResult.Success) && context.getItemInHand().has(DataComponents.CONSUMABLE)
				? use(context.getLevel(), context.getPlayer(), context.getHand()) : result;
	}

	/** Places the block where the context says, if it may stand there; one item is used. */
	public InteractionResult place(BlockPlaceContext ctx) {
		if (!ctx.canPlace()) return InteractionResult.FAIL;
		BlockState state = getPlacementState(ctx);
		if (state == null || !placeBlock(ctx, state)) return InteractionResult.FAIL;
		Level level = ctx.getLevel();
		BlockPos pos = ctx.getClickedPos();
		Player player = ctx.getPlayer();
		state = level.getBlockState(pos);
		state.getBlock().setPlacedBy(level, pos, state, player, ctx.getItemInHand());
		SoundType sound = state.getSoundType();
		level.playSound(player, pos, sound.getPlaceSound(), SoundSource.BLOCKS, (sound.getVolume() + 1.0f) / 2.0f, sound.getPitch() * 0.8f);
		// Unlike the game, the stack's data is not copied into the placed block and no game event
		// is sent.
		ctx.getItemInHand().consume(1, player);
		return InteractionResult.SUCCESS;
	}

	protected BlockState getPlacementState(BlockPlaceContext ctx) {
		BlockState state = block.getStateForPlacement(ctx);
		// Only canSurvive is checked here; the game also refuses a state that entities are in the
		// way of.
		return state != null && state.canSurvive(ctx.getLevel(), ctx.getClickedPos()) ? state : null;
	}

	protected boolean placeBlock(BlockPlaceContext ctx, BlockState state) {
		return ctx.getLevel().setBlock(ctx.getClickedPos(), state, Block.UPDATE_ALL);
	}
}
