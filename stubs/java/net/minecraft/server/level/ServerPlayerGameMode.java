// Stand-in of the host for this project: the game's paths for a player's use and break actions.
package net.minecraft.server.level;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayerGameMode {
	protected final ServerPlayer player;

	public ServerPlayerGameMode(ServerPlayer player) {
		this.player = player;
	}

	/** Using the held item in the air: Item.use; the hand takes the stack the result names. */
	public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
		if (player.isSpectator()) return InteractionResult.PASS;
		InteractionResult result = stack.use(level, player, hand);
		ItemStack after = result instanceof InteractionResult.Success s && s.heldItemTransformedTo() != null
				? s.heldItemTransformedTo() : stack;
		if (after != stack) player.setItemInHand(hand, after);
		if (player.getItemInHand(hand).isEmpty()) player.setItemInHand(hand, ItemStack.EMPTY);
		return result;
	}

	/**
	 * A right-click on a block: UseBlockCallback, then BlockState.useItemOn, then useWithoutItem
	 * (main hand, on TRY_WITH_EMPTY_HAND), then the item's useOn; a use of the item that succeeds
	 * runs the item_used_on_block trigger. Sneaking with an item in either hand skips the block's
	 * two uses.
	 */
	public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
		InteractionResult event = UseBlockCallback.EVENT.invoker().interact(player, level, hand, hit);
		if (event != InteractionResult.PASS) return event;
		if (player.isSpectator()) return InteractionResult.PASS;
		BlockState state = level.getBlockState(hit.getBlockPos());
		ItemStack used = stack.copy();
		boolean skipBlock = player.isShiftKeyDown() && (!player.getMainHandItem().isEmpty() || !player.getOffhandItem().isEmpty());
		InteractionResult result = skipBlock ? InteractionResult.PASS : state.useItemOn(player.getItemInHand(hand), level, player, hand, hit);
		if (result.consumesAction()) {
			CriteriaTriggers.itemUsedOnBlock(player, hit.getBlockPos(), used);
			return result;
		}
		if (result instanceof InteractionResult.TryEmptyHandInteraction && hand == InteractionHand.MAIN_HAND) {
			InteractionResult empty = state.useWithoutItem(level, player, hit);
			if (empty.consumesAction()) return empty;
		}
		if (!stack.isEmpty()) {
			int count = stack.getCount();
			result = stack.useOn(new UseOnContext(player, hand, hit));
			if (player.hasInfiniteMaterials()) stack.setCount(count);
			if (result.consumesAction()) CriteriaTriggers.itemUsedOnBlock(player, hit.getBlockPos(), used);
			return result;
		}
		return InteractionResult.PASS;
	}

	/**
	 * Breaking a block: playerWillDestroy, then the block is removed; a player not in creative gets
	 * its loot table's drops, rolled with the held tool, unless the block needs a tool it lacks (a
	 * pickaxe is the tool for blocks tagged mineable/pickaxe).
	 */
	public boolean destroyBlock(BlockPos pos) {
		Level level = player.level();
		BlockState state = level.getBlockState(pos);
		if (state.isAir()) return false;
		BlockState broken = state.getBlock().playerWillDestroy(level, pos, state, player);
		boolean removed = level.removeBlock(pos, false);
		ItemStack tool = player.getMainHandItem();
		if (removed && !player.isCreative() && (!broken.requiresCorrectToolForDrops()
				|| tool.is(ItemTags.PICKAXES) && broken.is(BlockTags.MINEABLE_WITH_PICKAXE))) {
			Block.dropResources(broken, level, pos, tool);
		}
		return removed;
	}
}
