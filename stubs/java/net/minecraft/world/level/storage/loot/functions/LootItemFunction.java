// Stand-in of the host for this project: a loot function changing a rolled stack, decoded by its "function".
package net.minecraft.world.level.storage.loot.functions;

import java.util.function.BiFunction;

import com.google.gson.JsonObject;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemFunction extends BiFunction<ItemStack, LootContext, ItemStack> {
	static LootItemFunction fromJson(JsonObject json) {
		return switch (json.get("function").getAsString()) {
			case "minecraft:set_count" -> (stack, context) -> {
				stack.setCount(context.getInt(json.get("count")));
				return stack;
			};
			// After an explosion each item of the stack stays with chance 1 / radius.
			case "minecraft:explosion_decay" -> (stack, context) -> {
				if (context.explosionRadius() <= 0) return stack;
				int kept = 0;
				for (int i = 0; i < stack.getCount(); i++) if (context.random().nextFloat() <= 1.0F / context.explosionRadius()) kept++;
				stack.setCount(kept);
				return stack;
			};
			default -> throw new IllegalArgumentException("Unknown loot function " + json.get("function"));
		};
	}
}
