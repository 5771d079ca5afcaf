/*
 * A bucket that is either drunk or poured. Drinking runs the parent's consume logic first, which
 * gives the Comfort effect and returns the converted stack; then, on the server only, every
 * harmful effect is stripped and a player's drink stat goes up by one. Used on a block, it places
 * a warm milk source, either in the clicked block or next to it. On the client, both paths only
 * report their result, so the world is changed in just one place.
 */
package pl.ixtarex;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

/**
 * Wiadro ciepłego mleka: wypite daje Komfort (z Consumable) i zdejmuje szkodliwe efekty, a użyte
 * na bloku wylewa źródło ciepłego mleka.
 */
public class WarmMilkBucketItem extends Item {
    public WarmMilkBucketItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // The parent call drinks it: Comfort, and the empty bucket from usingConvertsTo.
        ItemStack result = super.finishUsingItem(stack, level, entity);
        // The harmful effects are collected into a list before any is removed, so the stream never
        // reads the entity's live effect collection while that collection is being changed.
        if (!level.isClientSide()) {
            List<Holder<MobEffect>> harmful = entity.getActiveEffects().stream()
                .map(MobEffectInstance::getEffect)
                .filter(effect -> effect.value().getCategory() == MobEffectCategory.HARMFUL)
                .toList();
            harmful.forEach(entity::removeEffect);
            // Any living entity that finishes drinking loses its harmful effects, but only a
            // server player gets the stat.
            if (entity instanceof ServerPlayer player) {
                IxtarexStats.add(player, CountedDrinkItem.WARM_MILK_BUCKET, 1);
            }
        }
        // The parent's result is handed back unchanged, so the hand holds whatever the parent's
        // drinking produced.
        return result;
    }

    @Override
    public InteractionResult useOn(UseOnContext ctx) {
        Level level = ctx.getLevel();
        // For example, clicking the top face of stone moves the target one block up, while
        // clicking tall grass pours onto the grass block itself.
        BlockPos pos = ctx.getClickedPos();
        // Poured into the clicked block if it can be replaced (grass, milk), else in front of the
        // clicked face.
        if (!level.getBlockState(pos).canBeReplaced()) {
            pos = pos.relative(ctx.getClickedFace());
        }
        // If the neighbour is taken as well, nothing is placed and the bucket stays full.
        if (!level.getBlockState(pos).canBeReplaced()) {
            return InteractionResult.FAIL;
        }
        // The client still returns SUCCESS below, but only the server sets the block, plays the
        // sound and swaps the item.
        if (!level.isClientSide()) {
            level.setBlock(pos, Ixtarex.WARM_MILK.defaultBlockState(), Block.UPDATE_ALL);
            level.playSound(null, pos, SoundEvents.BUCKET_EMPTY, SoundSource.BLOCKS, 1.0F, 1.0F);
            Player player = ctx.getPlayer();
            // With no player in the context, or a creative player, the full bucket is kept.
            if (player != null && !player.isCreative()) {
                // The whole hand slot is replaced by one empty bucket rather than shrunk.
                player.setItemInHand(ctx.getHand(), new ItemStack(Items.BUCKET));
            }
        }
        return InteractionResult.SUCCESS;
    }
}
