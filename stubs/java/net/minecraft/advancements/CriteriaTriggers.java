// Stand-in of the host for this project: the vanilla triggers the mod's advancements use, in their plain form.
package net.minecraft.advancements;

import java.util.function.Predicate;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public final class CriteriaTriggers {
	private CriteriaTriggers() {}

	/** minecraft:consume_item, when eating or drinking ends: {"item": item predicate} (none: any item). */
	public static void consumeItem(ServerPlayer player, ItemStack stack) {
		trigger(player, "consume_item", c -> !c.has("item") || matches(c.getAsJsonObject("item"), stack));
	}

	/** minecraft:inventory_changed: every predicate of {"items": [...]} matches a stack the player holds. */
	public static void inventoryChanged(ServerPlayer player, Inventory inventory) {
		trigger(player, "inventory_changed", c -> {
			if (!c.has("items")) return true;
			for (JsonElement want : c.getAsJsonArray("items")) {
				boolean found = false;
				for (int i = 0; i < inventory.getContainerSize() && !found; i++) found = matches(want.getAsJsonObject(), inventory.getItem(i));
				if (!found) return false;
			}
			return true;
		});
	}

	/** minecraft:item_used_on_block, after a use on a block succeeds: "location" conditions match_tool and location_check. */
	public static void itemUsedOnBlock(ServerPlayer player, BlockPos pos, ItemStack stack) {
		trigger(player, "item_used_on_block", c -> {
			if (!c.has("location")) return true;
			for (JsonElement e : c.getAsJsonArray("location")) {
				JsonObject cond = e.getAsJsonObject();
				JsonObject predicate = cond.getAsJsonObject("predicate");
				boolean ok = switch (cond.get("condition").getAsString()) {
					case "minecraft:match_tool" -> matches(predicate, stack);
					case "minecraft:location_check" -> !predicate.has("block") || listed(predicate.getAsJsonObject("block").get("blocks"),
							BuiltInRegistries.BLOCK.getKey(player.level().getBlockState(pos).getBlock()));
					default -> false;
				};
				if (!ok) return false;
			}
			return true;
		});
	}

	/** Awards each criterion of every advancement whose trigger is minecraft:<trigger> and whose conditions pass. */
	private static void trigger(ServerPlayer player, String trigger, Predicate<JsonObject> conditions) {
		if (player.level().getServer() == null) return;
		Identifier id = Identifier.withDefaultNamespace(trigger);
		for (AdvancementHolder holder : player.level().getServer().getAdvancements().getAllAdvancements()) {
			holder.value().criteria().forEach((name, criterion) -> {
				if (criterion.trigger().equals(id) && conditions.test(criterion.conditions())) player.getAdvancements().award(holder, name);
			});
		}
	}

	/** An item predicate: {"items": id or [ids]} (none: any non-empty stack). */
	private static boolean matches(JsonObject predicate, ItemStack stack) {
		return !stack.isEmpty() && (!predicate.has("items") || listed(predicate.get("items"), BuiltInRegistries.ITEM.getKey(stack.getItem())));
	}

	private static boolean listed(JsonElement ids, Identifier id) {
		if (ids.isJsonPrimitive()) return Identifier.parse(ids.getAsString()).equals(id);
		for (JsonElement e : ids.getAsJsonArray()) if (Identifier.parse(e.getAsString()).equals(id)) return true;
		return false;
	}
}
