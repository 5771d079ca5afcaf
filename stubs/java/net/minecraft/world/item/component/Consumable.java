// Stand-in of the host for this project: an item that is eaten or drunk, and what consuming does.
package net.minecraft.world.item.component;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.consume_effects.ConsumeEffect;
import net.minecraft.world.level.Level;

/**
 * The game's Consumable also carries the eating sound and whether consume particles show; this
 * stub keeps neither field.
 */
public record Consumable(float consumeSeconds, ItemUseAnimation animation, List<ConsumeEffect> onConsumeEffects) {
	public static Builder builder() {
		return new Builder();
	}

	public int consumeTicks() {
		return (int) (consumeSeconds * 20.0f);
	}

	public boolean canConsume(LivingEntity user, ItemStack stack) {
		FoodProperties food = stack.get(DataComponents.FOOD);
		return food == null || !(user instanceof Player player) || player.canEat(food.canAlwaysEat());
	}

	/** Starts eating (or, with no duration, consumes at once). */
	public InteractionResult startConsuming(LivingEntity user, ItemStack stack, InteractionHand hand) {
		if (!canConsume(user, stack)) return InteractionResult.FAIL;
		if (consumeTicks() > 0) {
			user.startUsingItem(hand);
			return InteractionResult.CONSUME;
		}
		return InteractionResult.CONSUME.heldItemTransformedTo(onConsume(user.level(), user, stack));
	}

	/** Counted in the player's "used" stat and consume_item trigger, food goes to the food bar, effects apply on the server, and one item is used. */
	public ItemStack onConsume(Level level, LivingEntity user, ItemStack stack) {
		// Unlike the game, no eating sounds or particles are played and no game event is sent
		// before one item is used up.
		if (user instanceof net.minecraft.server.level.ServerPlayer player) {
			player.getStats().increment(net.minecraft.stats.Stats.ITEM_USED.get(stack.getItem()), 1);
			net.minecraft.advancements.CriteriaTriggers.consumeItem(player, stack);
		}
		FoodProperties food = stack.get(DataComponents.FOOD);
		if (food != null && user instanceof Player player) player.getFoodData().eat(food);
		if (!level.isClientSide()) {
			for (ConsumeEffect effect : onConsumeEffects) effect.apply(level, stack, user);
		}
		stack.consume(1, user);
		return stack;
	}

	public static class Builder {
		private float consumeSeconds = 1.6f;
		private ItemUseAnimation animation = ItemUseAnimation.EAT;
		private final List<ConsumeEffect> effects = new ArrayList<>();

		public Builder consumeSeconds(float seconds) {
			this.consumeSeconds = seconds;
			return this;
		}

		public Builder animation(ItemUseAnimation animation) {
			this.animation = animation;
			return this;
		}

		public Builder onConsume(ConsumeEffect effect) {
			effects.add(effect);
			return this;
		}

		public Consumable build() {
			return new Consumable(consumeSeconds, animation, List.copyOf(effects));
		}
	}
}
