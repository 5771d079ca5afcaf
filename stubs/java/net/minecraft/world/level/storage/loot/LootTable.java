// Stand-in of the host for this project: a loot table, a list of pools rolled in order.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public class LootTable {
	private final List<LootPool> pools;

	private LootTable(List<LootPool> pools) {
		this.pools = pools;
	}

	/** The game loading a vanilla table: its own pools are not rebuilt, then MODIFY listeners add theirs. */
	public static LootTable load(ResourceKey<LootTable> key, HolderLookup.Provider registries) {
		Builder builder = lootTable();
		LootTableEvents.MODIFY.invoker().modifyLootTable(key, builder, LootTableSource.VANILLA, registries);
		return builder.build();
	}

	public static Builder lootTable() {
		return new Builder();
	}

	public List<LootPool> pools() {
		return pools;
	}

	public static class Builder {
		private final List<LootPool> pools = new ArrayList<>();

		public Builder withPool(LootPool.Builder pool) {
			pools.add(pool.build());
			return this;
		}

		public LootTable build() {
			return new LootTable(List.copyOf(pools));
		}
	}
}
