/*
 * Handles a bowl of kardamon at one fill stage. Eating it goes through the normal food path and
 * then adds Refreshment on the server. Using it on a block plants a fresh kardamon plant and swaps
 * the stack for the next, emptier stage. Using it while sneaking places the matching bowl block
 * instead. A durability-style bar shows the plantings left out of three.
 */
package pl.ixtarex;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;

public class KardamonBowlItem extends Item {
    /**
     * Divisor for the bar, equal to the number of plantings in a full bowl.
     */
    private static final int PLANTS_PER_BOWL = 3;

    private final int left;
    private final int refreshmentSeconds;
    private final Supplier<Item> next;
    private final Supplier<Block> placedBlock;

    public KardamonBowlItem(Properties properties, int left, int refreshmentSeconds,
                            Supplier<Item> next, Supplier<Block> placedBlock) {
        super(properties);
        this.left = left;
        this.refreshmentSeconds = refreshmentSeconds;
        this.next = next;
        this.placedBlock = placedBlock;
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // super applies the food and, through usingConvertsTo in KardamonBlocks.bowlItem, returns
        // the empty bowl. The effect is added only on the server; for example, 25 seconds becomes
        // 500 ticks.
        ItemStack result = super.finishUsingItem(stack, level, entity);
        if (!level.isClientSide()) {
            entity.addEffect(new MobEffectInstance(KardamonBlocks.REFRESHMENT, refreshmentSeconds * 20, 0));
        }
        return result;
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        // Hidden on the full stage (left 3) and shown on stages 2 and 1.
        return left < PLANTS_PER_BOWL;
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        // 13 is the full bar width: left 2 gives round(8.67) = 9, and left 1 gives round(4.33) =
        // 4.
        return Math.round(13.0F * left / PLANTS_PER_BOWL);
    }

    @Override
    public int getBarColor(ItemStack stack) {
        return 0x7FBF4A;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos clicked = context.getClickedPos();
        Player user = context.getPlayer();

        if (user != null && user.isShiftKeyDown()) {
            return placeBowl(context, level, clicked);
        }

        // A replaceable clicked block such as grass is planted into directly; otherwise the plant
        // goes against the clicked face.
        BlockPos target = level.getBlockState(clicked).canBeReplaced()
                ? clicked : clicked.relative(context.getClickedFace());
        BlockState plant = KardamonBlocks.KARDAMON_PLANT.defaultBlockState().setValue(KardamonPlantBlock.AGE, 0);

        // PASS leaves the click to other handlers when the spot is occupied or the soil fails
        // KardamonPlantBlock.canSurvive. The client returns SUCCESS without changing the world, so
        // only the server places the plant.
        if (!level.getBlockState(target).canBeReplaced() || !plant.canSurvive(level, target)) {
            return InteractionResult.PASS;
        }
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }

        Player player = context.getPlayer();
        level.setBlock(target, plant, Block.UPDATE_ALL);
        level.playSound(null, target, SoundEvents.CROP_PLANTED, SoundSource.BLOCKS, 1.0F, 1.0F);

        // The whole held stack is replaced, which works because bowls stack to one; this happens
        // in every game mode. The last stage has no next and yields an empty bowl. With no player,
        // the result drops at the plant.
        ItemStack remaining = new ItemStack(next == null ? Items.BOWL : next.get());
        if (player != null) {
            player.setItemInHand(context.getHand(), remaining);
        } else {
            Block.popResource(level, target, remaining);
        }
        return InteractionResult.SUCCESS;
    }

    private InteractionResult placeBowl(UseOnContext context, Level level, BlockPos clicked) {
        BlockPos target = level.getBlockState(clicked).canBeReplaced()
                ? clicked : clicked.relative(context.getClickedFace());
        // The block for this stage keeps the bowl's fill level. It needs a sturdy top face below
        // and no entity inside its shape.
        BlockState state = placedBlock.get().defaultBlockState();
        BlockPos below = target.below();
        if (!level.getBlockState(target).canBeReplaced()
                || !level.getBlockState(below).isFaceSturdy(level, below, Direction.UP)
                || !level.isUnobstructed(state, target, CollisionContext.empty())) {
            return InteractionResult.PASS;
        }
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }
        level.setBlock(target, state, Block.UPDATE_ALL);
        level.playSound(null, target, SoundEvents.WOOD_PLACE, SoundSource.BLOCKS, 1.0F, 1.0F);
        Player player = context.getPlayer();
        // Placing uses up the item outside creative mode, and also when there is no player.
        if (player == null || !player.isCreative()) {
            context.getItemInHand().shrink(1);
        }
        return InteractionResult.SUCCESS;
    }
}
