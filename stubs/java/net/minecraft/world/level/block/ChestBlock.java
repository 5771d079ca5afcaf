// Stand-in of the host for this project: a chest; opening it rolls the loot table it holds, then shows its 27 slots.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ChestBlock extends Block implements EntityBlock {
	public ChestBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new ChestBlockEntity(pos, state);
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		// Opens with no check for a block or sitting cat above, and never pairs into a double
		// chest, unlike the game.
		if (!level.isClientSide() && level.getBlockEntity(pos) instanceof ChestBlockEntity chest) {
			chest.unpackLootTable();
			player.openMenu(new SimpleMenuProvider((id, inventory, p) -> new ChestMenu(id, inventory, chest.items),
					Component.translatable("container.chest")));
		}
		return InteractionResult.SUCCESS;
	}
}
