// Stand-in of the host for this project: the smithing table, which opens the smithing menu.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.SmithingMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class SmithingTableBlock extends Block {
	public SmithingTableBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		if (!level.isClientSide()) {
			// The game also adds this use to the player's statistics; this stub only opens the
			// menu.
			player.openMenu(new SimpleMenuProvider((id, inventory, p) -> new SmithingMenu(id, inventory, level, pos),
					Component.translatable("container.upgrade")));
		}
		return InteractionResult.SUCCESS;
	}
}
