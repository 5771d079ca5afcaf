/*
 * A four-bite cake block whose state records facing, bites taken and whether its wafer is
 * chocolate. Using it bare-handed feeds the player one bite at a time on the server, and once four
 * bites are gone the next use hands over the wafer and removes the block. Using a kremówka item on
 * a bitten cake puts one bite back. A static map of runs, keyed by block position, records who
 * last bit each cake, how many bites in a row they have taken and when. Refilling, taking the
 * fourth bite and breaking the cake all clear that entry, so only unbroken eating by one player
 * earns Obesity.
 */
package pl.ixtarex;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BigKremowkaBlock extends Block {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    /**
     * Counts bites taken: 0 is a whole cake, 1 to 3 are partly eaten, and 4 leaves only the wafer,
     * which the next bare-hand use picks up.
     */
    public static final IntegerProperty BITES = IntegerProperty.create("bites", 0, 4);
    /**
     * Chooses which wafer item the cake gives back, chocolate or plain.
     */
    public static final BooleanProperty CHOCOLATE = BooleanProperty.create("chocolate");

    /**
     * 200 game ticks, which is ten seconds at the normal 20 ticks per second, allowed between two
     * bites of one run.
     */
    private static final long EAT_WINDOW_TICKS = 200;
    /**
     * 1200 ticks, which is one minute at 20 ticks per second.
     */
    private static final int OBESITY_TICKS = 1200;
    /**
     * Each bite gives 4 hunger points and 2.4 saturation, and the third argument lets the player
     * eat even when the hunger bar is full.
     */
    private static final FoodProperties BITE_FOOD = new FoodProperties(4, 2.4f, true);
    /**
     * The whole cake is a full block wide and 8 of 16 pixels high, and the wafer left after four
     * bites is 1 pixel high.
     */
    private static final VoxelShape SHAPE = Block.box(0, 0, 0, 16, 8, 16);
    private static final VoxelShape WAFER_SHAPE = Block.box(0, 0, 0, 16, 1, 16);

    /**
     * One run per cake: the player who bit last, how many bites in a row they have taken, and the
     * game tick of that bite.
     */
    private record Run(UUID player, int count, long lastTick) {
    }

    /**
     * Keyed by BlockPos.asLong(). It lives only in memory, so runs reset when the game restarts.
     * The client and server threads both use it in single-player.
     */
    private static final Map<Long, Run> RUNS = new ConcurrentHashMap<>();

    public BigKremowkaBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any()
                .setValue(FACING, Direction.NORTH)
                .setValue(BITES, 0)
                .setValue(CHOCOLATE, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, BITES, CHOCOLATE);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        // Takes the opposite of the placing player's facing, so the front of the cake turns toward
        // them.
        return defaultBlockState().setValue(FACING, ctx.getHorizontalDirection().getOpposite());
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        // The outline shrinks to the thin wafer once BITES reaches 4.
        return state.getValue(BITES) >= 4 ? WAFER_SHAPE : SHAPE;
    }

    // Using a kremówka on a bitten cake restores one bite.
    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                          Player player, InteractionHand hand, BlockHitResult hit) {
        int bites = state.getValue(BITES);
        // On a whole cake, or with any other item, TRY_WITH_EMPTY_HAND passes the click on to
        // useWithoutItem, which takes a bite instead.
        if (bites > 0 && stack.is(Ixtarex.KREMOWKA)) {
            // The client only reports success, and the server changes the block, which UPDATE_ALL
            // sends to clients. For example, a cake at 2 bites goes back to 1.
            if (!level.isClientSide()) {
                level.setBlock(pos, state.setValue(BITES, bites - 1), Block.UPDATE_ALL);
                // Dropping the entry means the next bite finds no earlier run and counts from one.
                RUNS.remove(pos.asLong());
                if (!player.isCreative()) {
                    stack.shrink(1);
                }
            }
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.TRY_WITH_EMPTY_HAND;
    }

    // Each bite feeds the player. Eating all four bites in a row, each within ten seconds
    // of the previous one, gives Obesity.
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos,
                                               Player player, BlockHitResult hit) {
        // Feeding, stats and the block change all happen on the server only.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }
        int bites = state.getValue(BITES);
        // At 4 bites the use eats nothing. It gives the wafer to the player, or drops it at the
        // cake if the inventory has no room, and then removes the block.
        if (bites >= 4) {
            ItemStack wafer = new ItemStack(state.getValue(CHOCOLATE)
                    ? Ixtarex.CHOCOLATE_WAFEL : Ixtarex.WAFEL);
            if (!player.getInventory().add(wafer)) {
                popResource(level, pos, wafer);
            }
            level.removeBlock(pos, false);
            return InteractionResult.SUCCESS;
        }
        // Food and the big_bites stat are applied before the run check, so every bite feeds the
        // player whether or not it continues a streak.
        player.getFoodData().eat(BITE_FOOD);
        if (player instanceof ServerPlayer biter) {
            IxtarexStats.add(biter, "big_bites", 1);
        }

        // A refill, another player's bite or more than ten seconds between bites starts a new run.
        long key = pos.asLong();
        long now = level.getGameTime();
        Run previous = RUNS.get(key);
        int count = 1;
        // A run continues only when the cake was already bitten, the entry belongs to this
        // player's UUID, and no more than 200 ticks have passed. For example, bites at ticks 100,
        // 250, 400 and 590 give counts 1, 2, 3 and 4. A last bite at 601, which is 201 ticks late,
        // would restart the count at 1.
        if (bites > 0 && previous != null && previous.player().equals(player.getUUID())
                && now - previous.lastTick() <= EAT_WINDOW_TICKS) {
            count = previous.count() + 1;
        }
        level.setBlock(pos, state.setValue(BITES, bites + 1), Block.UPDATE_ALL);
        // Here bites == 3 means this was the fourth bite. The run entry is removed whether or not
        // it earns Obesity, and the cake is left at 4 bites.
        if (bites == 3) {
            RUNS.remove(key);
            if (count >= 4 && player instanceof ServerPlayer serverPlayer) {
                // Amplifier 1 is the effect's second level. The advancement gets its eaten
                // criterion.
                serverPlayer.addEffect(new MobEffectInstance(Ixtarex.OBESITY, OBESITY_TICKS, 1));
                ModAdvancements.award(serverPlayer, "fast_eater", "eaten");
            }
        } else {
            // After bites 1 to 3, the updated run is stored with this tick for the next bite to
            // compare against.
            RUNS.put(key, new Run(player.getUUID(), count, now));
        }
        return InteractionResult.SUCCESS;
    }

    // Breaking the cake by hand drops its wafer.
    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // Outside creative mode the wafer drops whatever BITES holds, even for a whole cake, and
        // only the server spawns it.
        if (!level.isClientSide() && !player.isCreative()) {
            popResource(level, pos, new ItemStack(state.getValue(CHOCOLATE)
                    ? Ixtarex.CHOCOLATE_WAFEL : Ixtarex.WAFEL));
        }
        // The entry is removed on both sides, so a cake placed here later does not inherit an old
        // run.
        RUNS.remove(pos.asLong());
        return super.playerWillDestroy(level, pos, state, player);
    }
}
