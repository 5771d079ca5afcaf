// Stand-in of the host for this project: a loot pool, rolled a number of times when its conditions pass.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/**
 * Each roll picks one item entry, by weight, among those whose conditions pass. Pool JSON's
 * "bonus_rolls" and "functions" are never read here, unlike the game, which applies both.
 */
public class LootPool {
	private final JsonElement rolls;
	private final List<LootItemCondition> conditions;
	private final List<LootPoolEntryContainer> entries;

	private LootPool(JsonElement rolls, List<LootItemCondition> conditions, List<LootPoolEntryContainer> entries) {
		this.rolls = rolls;
		this.conditions = conditions;
		this.entries = entries;
	}

	static LootPool fromJson(JsonObject json) {
		return new LootPool(json.get("rolls"), LootTable.list(json, "conditions", LootItemCondition::fromJson),
				LootTable.list(json, "entries", LootPoolEntryContainer::fromJson));
	}

	public static Builder lootPool() {
		return new Builder();
	}

	/** Each roll picks, by weight, one of the item entries whose conditions pass. */
	public void addRandomItems(LootContext context, Consumer<ItemStack> out) {
		for (LootItemCondition condition : conditions) if (!condition.test(context)) return;
		for (int roll = context.getInt(rolls); roll > 0; roll--) {
			List<LootItem> items = new ArrayList<>();
			for (LootPoolEntryContainer entry : entries) entry.expand(context, items::add);
			// Weights here are the raw "weight" only, while the game also adds "quality" times the
			// roller's luck.
			int pick = items.isEmpty() ? 0 : context.random().nextInt(items.stream().mapToInt(LootItem::weight).sum());
			for (LootItem item : items) {
				pick -= item.weight();
				if (pick < 0) {
					out.accept(item.createItemStack(context));
					break;
				}
			}
		}
	}

	public static class Builder {
		private final List<LootItemCondition> conditions = new ArrayList<>();
		private final List<LootPoolEntryContainer> entries = new ArrayList<>();

		public Builder when(LootItemCondition condition) {
			conditions.add(condition);
			return this;
		}

		public Builder add(LootItem.Builder entry) {
			entries.add(entry.build());
			return this;
		}

		public LootPool build() {
			return new LootPool(new JsonPrimitive(1), List.copyOf(conditions), List.copyOf(entries));
		}
	}
}
