// Stand-in of the host for this project: an item type with its default components and use paths.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.item.component.UseRemainder;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
	/** The item of each block, filled as BlockItems are made. */
	public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
	private DataComponentMap components;
	private final Item craftingRemainingItem;
	private final String descriptionId;

	public Item(Properties properties) {
		DataComponentMap.Builder builder = DataComponentMap.builder();
		properties.components.forEach((type, value) -> put(builder, type, value));
		this.components = builder.build();
		this.craftingRemainingItem = properties.craftingRemainingItem;
		this.descriptionId = properties.descriptionId();
	}

	@SuppressWarnings("unchecked")
	private static <T> void put(DataComponentMap.Builder builder, DataComponentType<T> type, Object value) {
		builder.set(type, (T) value);
	}

	public DataComponentMap components() {
		return components;
	}

	/** Replaces the default components (Fabric's DefaultItemComponentEvents, once all mods are in). */
	public void setComponents(DataComponentMap components) {
		this.components = components;
	}

	/** The item left in the crafting grid, or null. */
	public Item getCraftingRemainder() {
		return craftingRemainingItem;
	}

	public String getDescriptionId() {
		return descriptionId;
	}

	@Override
	public Item asItem() {
		return this;
	}

	/** Using the item in the air: a consumable starts being eaten or drunk. */
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);
		Consumable consumable = stack.get(DataComponents.CONSUMABLE);
		// Only the consumable path exists here; the game's use also swaps a swappable equippable
		// item into its slot.
		return consumable != null ? consumable.startConsuming(player, stack, hand) : InteractionResult.PASS;
	}

	public InteractionResult useOn(UseOnContext context) {
		return InteractionResult.PASS;
	}

	/** Eating or drinking ends: the consumable's food and effects, one item used. */
	public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
		Consumable consumable = stack.get(DataComponents.CONSUMABLE);
		return consumable != null ? consumable.onConsume(level, entity, stack) : stack;
	}

	public int getUseDuration(ItemStack stack, LivingEntity entity) {
		Consumable consumable = stack.get(DataComponents.CONSUMABLE);
		return consumable != null ? consumable.consumeTicks() : 0;
	}

	public boolean isBarVisible(ItemStack stack) {
		return stack.isDamaged();
	}

	public int getBarWidth(ItemStack stack) {
		// Unlike the game, the width is not clamped to 0..13.
		return Math.round(13.0f - stack.getDamageValue() * 13.0f / stack.getMaxDamage());
	}

	public int getBarColor(ItemStack stack) {
		// A fixed green; the game shifts the colour from green toward red as damage grows.
		return 0x00FF00;
	}

	@Override
	public String toString() {
		Identifier id = BuiltInRegistries.ITEM.getKey(this);
		return id == null ? "unregistered_item" : id.toString();
	}

	public static class Properties {
		final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
		Item craftingRemainingItem;
		ResourceKey<Item> id;
		boolean blockDescriptionPrefix;

		public Properties() {
			// The game's defaults also include empty lore and enchantments, zero repair cost and
			// default attribute modifiers; only these two are set here.
			components.put(DataComponents.MAX_STACK_SIZE, 64);
			components.put(DataComponents.RARITY, Rarity.COMMON);
		}

		public <T> Properties component(DataComponentType<T> type, T value) {
			components.put(type, value);
			return this;
		}

		public Properties stacksTo(int max) {
			return component(DataComponents.MAX_STACK_SIZE, max);
		}

		public Properties durability(int max) {
			component(DataComponents.MAX_DAMAGE, max);
			component(DataComponents.MAX_STACK_SIZE, 1);
			return component(DataComponents.DAMAGE, 0);
		}

		public Properties rarity(Rarity rarity) {
			return component(DataComponents.RARITY, rarity);
		}

		public Properties enchantable(int enchantmentValue) {
			return component(DataComponents.ENCHANTABLE, enchantmentValue);
		}

		public Properties jukeboxPlayable(ResourceKey<JukeboxSong> song) {
			return component(DataComponents.JUKEBOX_PLAYABLE, song);
		}

		/** A sword of the material: its durability and enchantability (damage and speed are not simulated). */
		public Properties sword(ToolMaterial material, float attackDamage, float attackSpeed) {
			durability(material.durability());
			// Unlike the game, no tool, weapon or repairable component is added.
			return enchantable(material.enchantmentValue());
		}

		public Properties food(FoodProperties food) {
			return food(food, Consumables.DEFAULT_FOOD);
		}

		public Properties food(FoodProperties food, Consumable consumable) {
			component(DataComponents.FOOD, food);
			return component(DataComponents.CONSUMABLE, consumable);
		}

		public Properties usingConvertsTo(Item item) {
			return component(DataComponents.USE_REMAINDER, new UseRemainder(new ItemStack(item)));
		}

		public Properties craftRemainder(Item item) {
			this.craftingRemainingItem = item;
			return this;
		}

		public Properties setId(ResourceKey<Item> id) {
			this.id = id;
			return this;
		}

		public Properties useBlockDescriptionPrefix() {
			this.blockDescriptionPrefix = true;
			return this;
		}

		String descriptionId() {
			// The game throws when no id was set; this stub returns a fixed key instead.
			if (id == null) return "item.unregistered";
			Identifier i = id.identifier();
			return (blockDescriptionPrefix ? "block." : "item.") + i.getNamespace() + "." + i.getPath();
		}
	}
}
