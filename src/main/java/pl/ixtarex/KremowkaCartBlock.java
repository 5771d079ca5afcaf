/*
 * Defines a cart block that turns to a horizontal facing and keeps its items in a
 * KremowkaCartBlockEntity. The facing is chosen at placement and picks one of two boxes for the
 * shape. On the server, a right-click with an empty hand opens the vanilla dispenser menu over the
 * entity's container. When a player breaks the block, the entity drops its contents before the
 * normal break goes on.
 */
package pl.ixtarex;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.DispenserMenu;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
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
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Wózek z kremówką. Prawy klik otwiera schowek 3x3, jak dozownik; przy zniszczeniu
 * zawartość wypada.
 */
public class KremowkaCartBlock extends Block implements EntityBlock {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;

    /**
     * The cart is 14 px long along its facing and 12 px wide, 12 px tall.
     */
    private static final VoxelShape SHAPE_NS = Block.box(2, 0, 1, 14, 12, 15);
    /**
     * The same box turned a quarter: 14 px along x (1 to 15) and 12 px along z (2 to 14), used
     * when the cart faces east or west.
     */
    private static final VoxelShape SHAPE_EW = Block.box(1, 0, 2, 15, 12, 14);

    public KremowkaCartBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Every new state starts facing north, and getStateForPlacement replaces that for placed
        // blocks.
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    /**
     * A player looking north leaves the cart facing north, its back toward them; the stolik takes
     * the opposite direction.
     */
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        // The front points the way the player looks.
        return defaultBlockState().setValue(FACING, ctx.getHorizontalDirection());
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new KremowkaCartBlockEntity(pos, state);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        // Only the axis matters here: EAST and WEST give SHAPE_EW, and NORTH and SOUTH give
        // SHAPE_NS.
        return state.getValue(FACING).getAxis() == Direction.Axis.X ? SHAPE_EW : SHAPE_NS;
    }

    // The vanilla 3x3 menu over the cart's nine slots; the mod has no menu type of its own.
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos,
                                               Player player, BlockHitResult hit) {
        // The client only reports success, and the server opens the menu. If the entity at pos is
        // missing or of another type, nothing opens.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof KremowkaCartBlockEntity cart) {
            // The vanilla dispenser menu lays out nine slots, which matches the cart's SLOTS, and
            // it checks reach through the container's stillValid.
            player.openMenu(new SimpleMenuProvider(
                    (syncId, inventory, p) -> new DispenserMenu(syncId, inventory, cart.getContainer()),
                    Component.translatable(getDescriptionId())));
        }
        return InteractionResult.SUCCESS;
    }

    /** Przy zniszczeniu wózka wyrzuca jego zawartość. */
    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // Contents drop here, before super, while the block entity is still in the world. There is
        // no creative check, so creative breaking drops them too.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof KremowkaCartBlockEntity cart) {
            cart.dropContents(level, pos);
        }
        return super.playerWillDestroy(level, pos, state, player);
    }
}
