// Stand-in of the host for this project: a loot condition, tested against the roll's context, decoded by its "condition".
package net.minecraft.world.level.storage.loot.predicates;

import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemCondition {
	boolean test(LootContext context);

	static LootItemCondition fromJson(JsonObject json) {
		return switch (json.get("condition").getAsString()) {
			case "minecraft:random_chance" -> LootItemRandomChanceCondition.randomChance(json.get("chance").getAsFloat());
			// Passes unless an explosion broke the block; then with chance 1 / radius.
			case "minecraft:survives_explosion" -> context -> context.explosionRadius() <= 0 || context.random().nextFloat() <= 1.0F / context.explosionRadius();
			// The tool is one of "items" (an id or a list) and has each enchantment of "predicates" at its "levels" min or more.
			case "minecraft:match_tool" -> context -> {
				JsonObject predicate = json.getAsJsonObject("predicate");
				ItemStack tool = context.tool();
				if (tool == null) return false;
				if (predicate.has("items")) {
					JsonElement items = predicate.get("items");
					String id = BuiltInRegistries.ITEM.getKey(tool.getItem()).toString();
					if (!(items.isJsonArray() ? items.getAsJsonArray().contains(new JsonPrimitive(id)) : items.getAsString().equals(id))) return false;
				}
				if (predicate.has("predicates")) {
					for (JsonElement e : predicate.getAsJsonObject("predicates").getAsJsonArray("minecraft:enchantments")) {
						JsonObject wanted = e.getAsJsonObject();
						int min = wanted.has("levels") ? wanted.getAsJsonObject("levels").get("min").getAsInt() : 1;
						if (enchantmentLevel(tool, wanted.get("enchantments").getAsString()) < min) return false;
					}
				}
				return true;
			};
			// Passes with the chance listed for the tool's level of the enchantment (the last one for higher levels).
			case "minecraft:table_bonus" -> context -> {
				JsonArray chances = json.getAsJsonArray("chances");
				int level = context.tool() == null ? 0 : enchantmentLevel(context.tool(), json.get("enchantment").getAsString());
				return context.random().nextFloat() < chances.get(Math.min(level, chances.size() - 1)).getAsFloat();
			};
			// The broken block is "block" and each of its "properties" has the value named.
			case "minecraft:block_state_property" -> context -> {
				BlockState state = context.blockState();
				Block block = BuiltInRegistries.BLOCK.getValue(Identifier.parse(json.get("block").getAsString()));
				if (state == null || !state.is(block)) return false;
				if (json.has("properties")) {
					for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("properties").entrySet()) {
						if (!valueName(state, block.getStateDefinition().getProperty(e.getKey())).equals(e.getValue().getAsString())) return false;
					}
				}
				return true;
			};
			default -> throw new IllegalArgumentException("Unknown loot condition " + json.get("condition"));
		};
	}

	/** The level of the enchantment of that id on the stack, 0 when it has none. */
	private static int enchantmentLevel(ItemStack stack, String id) {
		ItemEnchantments enchantments = stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
		for (Holder<Enchantment> holder : enchantments.keySet()) {
			if (holder.unwrapKey().map(k -> k.identifier().toString().equals(id)).orElse(false)) return enchantments.getLevel(holder);
		}
		return 0;
	}

	private static <T extends Comparable<T>> String valueName(BlockState state, Property<T> property) {
		return property.getName(state.getValue(property));
	}
}
