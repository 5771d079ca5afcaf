// Stand-in of the host for this project: the composter, filling by layers up to 7, ready at 8.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

public class ComposterBlock extends Block {
	public static final int READY = 8;
	public static final IntegerProperty LEVEL = IntegerProperty.create("level", 0, READY);

	public ComposterBlock(BlockBehaviour.Properties properties) {
		super(properties);
		registerDefaultState(defaultBlockState().setValue(LEVEL, 0));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(LEVEL);
	}

	/** The tick scheduled when it reached 7 makes it ready. */
	@Override
	protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		// No ready sound plays here, unlike the game.
		if (state.getValue(LEVEL) == 7) level.setBlock(pos, state.setValue(LEVEL, READY), UPDATE_ALL);
	}

	/** A ready composter gives one bone meal and empties. */
	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		if (state.getValue(LEVEL) != READY) return InteractionResult.PASS;
		if (!level.isClientSide()) {
			// Pops at the block's centre, where the game throws it just above the composter and
			// plays an emptying sound.
			popResource(level, pos, new ItemStack(Items.BONE_MEAL));
			level.setBlock(pos, state.setValue(LEVEL, 0), UPDATE_ALL);
		}
		return InteractionResult.SUCCESS;
	}
}
