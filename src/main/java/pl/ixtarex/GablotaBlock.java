/*
 * Runs a two-block-wide display built from halves A and B; the state holds two shelf values,
 * FACING and PART. Placement first checks the second spot, then setPlacedBy puts half B one step
 * clockwise of FACING, and each half gets its own GablotaBlockEntity. Using either half opens one
 * container joining both entities. Breaking either half drops both halves' contents and clears the
 * other half. otherHalf is the link every step relies on: from A it steps clockwise, from B back
 * the opposite way.
 */
package pl.ixtarex;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.CompoundContainer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Gablota: dwa bloki szerokości, dwie półki. Połowa A stoi tam, gdzie ją postawiono, druga połowa
 * obok niej, w stronę FACING.getClockWise(); każda ma własny 2-slotowy GablotaBlockEntity.
 */
public class GablotaBlock extends Block implements EntityBlock {
    /**
     * Per-shelf values of KremowkaType; a new block has NONE on both.
     */
    public static final EnumProperty<KremowkaType> LOWER = EnumProperty.create("lower", KremowkaType.class);
    public static final EnumProperty<KremowkaType> UPPER = EnumProperty.create("upper", KremowkaType.class);
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    /**
     * A marks the placed half and B the half added beside it.
     */
    public static final EnumProperty<Part> PART = EnumProperty.create("part", Part.class);

    public enum Part implements StringRepresentable {
        A("a"),
        /**
         * The serialized names "a" and "b" are the values of the part property.
         */
        B("b");

        private final String name;

        Part(String name) {
            this.name = name;
        }

        @Override
        public String getSerializedName() {
            return name;
        }
    }

    public GablotaBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(LOWER, KremowkaType.NONE).setValue(UPPER, KremowkaType.NONE)
                .setValue(FACING, Direction.NORTH).setValue(PART, Part.A));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // All four properties must be registered, or the setValue calls throw.
        builder.add(LOWER, UPPER, FACING, PART);
    }

    /** Pozycja drugiej połowy. */
    private static BlockPos otherHalf(BlockPos pos, BlockState state) {
        // Example: FACING north gives east, so A at (0,0,0) finds B at (1,0,0), and B at (1,0,0)
        // finds A at (0,0,0).
        Direction side = state.getValue(FACING).getClockWise();
        return state.getValue(PART) == Part.A ? pos.relative(side) : pos.relative(side.getOpposite());
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        // The front faces the placing player.
        Direction facing = ctx.getHorizontalDirection().getOpposite();
        // Both halves or nothing: the spot of the second half must be free.
        BlockPos other = ctx.getClickedPos().relative(facing.getClockWise());
        // Returning null cancels the placement, so a half-built display never appears.
        if (!ctx.getLevel().getBlockState(other).canBeReplaced(ctx)) {
            return null;
        }
        // PART stays A from the default state.
        return defaultBlockState().setValue(FACING, facing);
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        if (!level.isClientSide()) {
            // Half B copies the shelves and FACING of A and differs only in PART. Without this
            // step only half A would exist.
            level.setBlock(otherHalf(pos, state), state.setValue(PART, Part.B), Block.UPDATE_ALL);
        }
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // No PART check here, so both halves get an entity with their own two slots.
        return new GablotaBlockEntity(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hit) {
        if (!level.isClientSide()) {
            // Resolves half A whichever half was clicked.
            BlockPos a = state.getValue(PART) == Part.A ? pos : otherHalf(pos, state);
            // One 4-slot view: half A's lower and upper slot, then half B's.
            if (level.getBlockEntity(a) instanceof GablotaBlockEntity first
                    && level.getBlockEntity(otherHalf(a, state.setValue(PART, Part.A))) instanceof GablotaBlockEntity second) {
                // Slot order is half A's two slots, then half B's.
                DisplayMenus.open(player, new CompoundContainer(first.getContainer(), second.getContainer()),
                        Component.translatable("block.ixtarex.gablota"));
            }
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // Breaking one half removes both; both halves' contents are dropped.
        if (!level.isClientSide()) {
            BlockPos other = otherHalf(pos, state);
            if (level.getBlockEntity(pos) instanceof GablotaBlockEntity gablota) {
                gablota.dropContents(level, pos);
            }
            // The other half's contents drop at its own position, before it is replaced by air.
            if (level.getBlockEntity(other) instanceof GablotaBlockEntity gablota) {
                gablota.dropContents(level, other);
            }
            // The other spot is cleared only if it still holds this block, so an unrelated block
            // is left alone.
            if (level.getBlockState(other).is(this)) {
                level.setBlock(other, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
            }
        }
        return super.playerWillDestroy(level, pos, state, player);
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Each half calls this with its own position.
        MugDisplay.steam(level, pos, random);
    }
}
