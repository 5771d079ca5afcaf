// Stand-in of the host for this project: a loot pool, one weighted roll when its conditions pass.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class LootPool {
	private final List<LootItemCondition> conditions;
	private final List<LootItem> entries;

	private LootPool(List<LootItemCondition> conditions, List<LootItem> entries) {
		this.conditions = conditions;
		this.entries = entries;
	}

	public static Builder lootPool() {
		return new Builder();
	}

	public List<LootItemCondition> conditions() { return conditions; }
	public List<LootItem> entries() { return entries; }

	public static class Builder {
		private final List<LootItemCondition> conditions = new ArrayList<>();
		private final List<LootItem> entries = new ArrayList<>();

		public Builder when(LootItemCondition condition) {
			conditions.add(condition);
			return this;
		}

		public Builder add(LootItem.Builder entry) {
			entries.add(entry.build());
			return this;
		}

		public LootPool build() {
			return new LootPool(List.copyOf(conditions), List.copyOf(entries));
		}
	}
}
