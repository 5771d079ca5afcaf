// Stand-in of the host for this project: a jukebox that takes a jukebox-playable disc and plays its song.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.JukeboxSong;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.JukeboxBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

public class JukeboxBlock extends Block implements EntityBlock {
	public static final BooleanProperty HAS_RECORD = BooleanProperty.create("has_record");

	public JukeboxBlock(BlockBehaviour.Properties properties) {
		super(properties);
		registerDefaultState(defaultBlockState().setValue(HAS_RECORD, false));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(HAS_RECORD);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new JukeboxBlockEntity(pos, state);
	}

	/** An empty jukebox takes one disc whose song is known and plays that song's sound event. */
	@Override
	protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
			InteractionHand hand, BlockHitResult hit) {
		// The game plays the song through the jukebox block entity's song player; this stub sets
		// the disc and plays the song's sound event once with playSound at volume 4.
		if (state.getValue(HAS_RECORD) || !stack.has(DataComponents.JUKEBOX_PLAYABLE)) return InteractionResult.TRY_WITH_EMPTY_HAND;
		JukeboxSong song = level.registryAccess().lookupOrThrow(Registries.JUKEBOX_SONG).getValue(stack.get(DataComponents.JUKEBOX_PLAYABLE));
		if (song == null) return InteractionResult.TRY_WITH_EMPTY_HAND;
		if (!level.isClientSide() && level.getBlockEntity(pos) instanceof JukeboxBlockEntity jukebox) {
			jukebox.record = stack.split(1);
			level.setBlock(pos, state.setValue(HAS_RECORD, true), UPDATE_ALL);
			level.playSound(null, pos, BuiltInRegistries.SOUND_EVENT.getValue(song.soundEvent()), SoundSource.RECORDS, 4.0F, 1.0F);
		}
		return InteractionResult.SUCCESS;
	}

	/** A jukebox with a disc gives it back. */
	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		if (!state.getValue(HAS_RECORD)) return InteractionResult.PASS;
		if (!level.isClientSide() && level.getBlockEntity(pos) instanceof JukeboxBlockEntity jukebox) {
			// When the disc comes out, the game also stops the song; this stub pops the disc and
			// clears the state but stops no sound.
			popResourceFromFace(level, pos, Direction.UP, jukebox.record);
			jukebox.record = ItemStack.EMPTY;
			level.setBlock(pos, state.setValue(HAS_RECORD, false), UPDATE_ALL);
		}
		return InteractionResult.SUCCESS;
	}
}
