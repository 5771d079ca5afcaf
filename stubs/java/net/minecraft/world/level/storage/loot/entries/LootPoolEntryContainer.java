// Stand-in of the host for this project: an entry of a loot pool, with its conditions, decoded by its "type".
package net.minecraft.world.level.storage.loot.entries;

import java.util.List;
import java.util.function.Consumer;

import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootPoolEntryContainer {
	protected final List<LootItemCondition> conditions;

	protected LootPoolEntryContainer(List<LootItemCondition> conditions) {
		this.conditions = conditions;
	}

	protected boolean canRun(LootContext context) {
		for (LootItemCondition condition : conditions) if (!condition.test(context)) return false;
		return true;
	}

	/** Gives out the item entries this entry offers when its conditions pass; false when they do not. */
	public abstract boolean expand(LootContext context, Consumer<LootItem> out);

	public static LootPoolEntryContainer fromJson(JsonObject json) {
		List<LootItemCondition> conditions = LootTable.list(json, "conditions", LootItemCondition::fromJson);
		return switch (json.get("type").getAsString()) {
			case "minecraft:item" -> new LootItem(BuiltInRegistries.ITEM.getValue(Identifier.parse(json.get("name").getAsString())),
					json.has("weight") ? json.get("weight").getAsInt() : 1, conditions, LootTable.list(json, "functions", LootItemFunction::fromJson));
			case "minecraft:alternatives" -> new AlternativesEntry(LootTable.list(json, "children", LootPoolEntryContainer::fromJson), conditions);
			default -> throw new IllegalArgumentException("Unknown loot entry type " + json.get("type"));
		};
	}
}
