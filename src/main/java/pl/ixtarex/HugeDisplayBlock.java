/*
 * Builds a display three blocks along and two high, with PART 0 to 5 numbering the parts as column
 * + 3 * row. Only part 0, the origin, gets a HugeDisplayBlockEntity. Placement first checks the
 * other five spots, then setPlacedBy fills them. A LIT change on the origin is copied to the other
 * parts in onPlace. Using any part opens the origin's menu, and breaking any part clears all six.
 * partPos and origin convert between a part number and a position in both directions.
 */
package pl.ixtarex;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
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
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Duża wystawa: 3 bloki wzdłuż {@link #along} i 2 w górę. Tylko początek (dolny rząd, pierwsza
 * kolumna) ma HugeDisplayBlockEntity; PART to numer części, kolumna + 3 * rząd.
 */
public class HugeDisplayBlock extends Block implements EntityBlock {
    /**
     * LIT changes on the origin are mirrored to the other five parts by onPlace.
     */
    public static final BooleanProperty LIT = BlockStateProperties.LIT;
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    /**
     * Ranges 0 to 5, one value per part.
     */
    private static final IntegerProperty PART = IntegerProperty.create("part", 0, 5);

    public HugeDisplayBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(LIT, false).setValue(FACING, Direction.NORTH)
                .setValue(PART, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(LIT, FACING, PART);
    }

    /** Kierunek kolumn: w lewo patrząc od frontu, więc slot 0 stoi po lewej stronie widza. */
    public static Direction along(Direction facing) {
        // Example: facing north gives west as the column direction.
        return facing.getCounterClockWise();
    }

    /** Pozycja części nr part wystawy o początku origin. */
    private static BlockPos partPos(BlockPos origin, Direction facing, int part) {
        // Example: part 4 is column 1, row 1; with facing north and the origin at (0,0,0) it sits
        // at (-1,1,0).
        return origin.relative(along(facing), part % 3).above(part / 3);
    }

    private static BlockPos origin(BlockPos pos, BlockState state) {
        int part = state.getValue(PART);
        // The inverse of partPos: part 4 at (-1,1,0) steps one block east, then one down, back to
        // (0,0,0).
        return pos.relative(along(state.getValue(FACING)), -(part % 3)).below(part / 3);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        // The front faces the placing player.
        Direction facing = ctx.getHorizontalDirection().getOpposite();
        // All six parts or nothing.
        for (int part = 1; part < 6; part++) {
            if (!ctx.getLevel().getBlockState(partPos(ctx.getClickedPos(), facing, part)).canBeReplaced(ctx)) {
                return null;
            }
        }
        // PART stays 0, so the placed block is the origin.
        return defaultBlockState().setValue(FACING, facing);
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        if (!level.isClientSide()) {
            for (int part = 1; part < 6; part++) {
                // Each part copies the origin's state and differs only in PART.
                level.setBlock(partPos(pos, state.getValue(FACING), part), state.setValue(PART, part), Block.UPDATE_ALL);
            }
        }
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Only the origin has an entity, so slots and menu data exist once.
        return state.getValue(PART) == 0 ? new HugeDisplayBlockEntity(pos, state) : null;
    }

    /** LIT set on the origin by its block entity is copied to the other five parts. */
    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        // The check passes only when the origin's existing state flips LIT; a fresh placement (old
        // state not this block) and other state changes do nothing.
        if (state.getValue(PART) == 0 && oldState.is(this) && oldState.getValue(LIT) != state.getValue(LIT)) {
            for (int part = 1; part < 6; part++) {
                BlockPos p = partPos(pos, state.getValue(FACING), part);
                BlockState other = level.getBlockState(p);
                // Positions that no longer hold this block are skipped.
                if (other.is(this)) {
                    level.setBlock(p, other.setValue(LIT, state.getValue(LIT)), Block.UPDATE_ALL);
                }
            }
        }
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hit) {
        // Any part resolves the origin first, and the origin's entity serves as the menu provider.
        if (!level.isClientSide() && level.getBlockEntity(origin(pos, state)) instanceof HugeDisplayBlockEntity display) {
            player.openMenu(display);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // Breaking any part removes all six; the contents drop once, from the origin.
        if (!level.isClientSide()) {
            BlockPos origin = origin(pos, state);
            if (level.getBlockEntity(origin) instanceof HugeDisplayBlockEntity display) {
                // The contents drop at the broken part's position.
                display.dropContents(level, pos);
            }
            for (int part = 0; part < 6; part++) {
                BlockPos p = partPos(origin, state.getValue(FACING), part);
                // The broken part itself is skipped, since the normal break removes it; other
                // parts go only if they still hold this block.
                if (!p.equals(pos) && level.getBlockState(p).is(this)) {
                    level.setBlock(p, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                }
            }
        }
        return super.playerWillDestroy(level, pos, state, player);
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Only the origin holds the slots, so steam starts from it for all six.
        MugDisplay.steam(level, pos, random);
    }
}
