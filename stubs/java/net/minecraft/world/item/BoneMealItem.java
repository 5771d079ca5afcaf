// Stand-in of the host for this project: bone meal, growing the bonemealable block it is used on.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BonemealSource;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;

public class BoneMealItem extends Item {
	public BoneMealItem(Item.Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		Level level = context.getLevel();
		BlockPos pos = context.getClickedPos();
		BlockState state = level.getBlockState(pos);
		BonemealSource source = BonemealSource.BONE_MEAL_ITEM;
		// Unlike the game, no coral or seagrass is grown on water and no growth particles are
		// sent.
		if (!(state.getBlock() instanceof BonemealableBlock block) || !block.isValidBonemealTarget(level, pos, state, source)) {
			return InteractionResult.PASS;
		}
		if (level instanceof ServerLevel server) {
			if (block.isBonemealSuccess(level, level.getRandom(), pos, state, source)) {
				block.performBonemeal(server, level.getRandom(), pos, state, source);
			}
			context.getItemInHand().shrink(1);
		}
		return InteractionResult.SUCCESS;
	}
}
