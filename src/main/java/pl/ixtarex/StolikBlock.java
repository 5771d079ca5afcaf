/*
 * Defines a display table block whose items sit in a StolikBlockEntity. Its state carries the
 * horizontal facing and the KIND shown. On the server, a right-click with an empty hand opens the
 * shared display menu through DisplayMenus.open, and a player breaking the block drops the
 * contents first. On the client, each display tick hands the position to MugDisplay.steam.
 */
package pl.ixtarex;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;

/** Stolik: wystawa na jedną kremówkę albo napełniony kubek. */
public class StolikBlock extends Block implements EntityBlock {
    /** The pastry on the table; set by StolikBlockEntity from its slot. */
    public static final EnumProperty<KremowkaType> KIND = EnumProperty.create("kind", KremowkaType.class);
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;

    public StolikBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // New tables start empty and facing north, and placement then sets the facing.
        registerDefaultState(defaultBlockState().setValue(KIND, KremowkaType.NONE).setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Both properties must be registered here, or setting them on a state fails.
        builder.add(KIND, FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        // The front faces the player who places it.
        return defaultBlockState().setValue(FACING, ctx.getHorizontalDirection().getOpposite());
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new StolikBlockEntity(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hit) {
        // Only the server opens the menu, and both sides return SUCCESS. With no StolikBlockEntity
        // at pos, nothing opens.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof StolikBlockEntity stolik) {
            DisplayMenus.open(player, stolik.getContainer(), Component.translatable("block.ixtarex.stolik"));
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // Contents drop before super, while the block entity still exists. Creative breaking drops
        // them too.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof StolikBlockEntity stolik) {
            stolik.dropContents(level, pos);
        }
        return super.playerWillDestroy(level, pos, state, player);
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Called on the client for display only, whatever the table holds. Steam receives the
        // position and random source but not the state.
        MugDisplay.steam(level, pos, random);
    }
}
