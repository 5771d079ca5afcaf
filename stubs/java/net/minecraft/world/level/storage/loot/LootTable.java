// Stand-in of the host for this project: a loot table, a list of pools rolled in order, loaded from data/<ns>/loot_table.
package net.minecraft.world.level.storage.loot;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryDataLoader;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class LootTable {
	private static final LootTable EMPTY = new LootTable(List.of());
	private static Map<ResourceKey<LootTable>, LootTable> tables;
	private final List<LootPool> pools;

	private LootTable(List<LootPool> pools) {
		this.pools = pools;
	}

	/** The table of that key; every data/<ns>/loot_table/*.json is loaded on the first call. A key with no file gives an empty table. */
	public static synchronized LootTable get(ResourceKey<LootTable> key) {
		if (tables == null) {
			tables = new HashMap<>();
			for (Identifier id : RegistryDataLoader.listIds("loot_table")) {
				ResourceKey<LootTable> k = ResourceKey.create(Registries.LOOT_TABLE, id);
				tables.put(k, load(k));
			}
		}
		return tables.getOrDefault(key, EMPTY);
	}

	/** The game loading a table: its file's pools, then MODIFY listeners add theirs. */
	private static LootTable load(ResourceKey<LootTable> key) {
		Identifier id = key.identifier();
		String file = "data/" + id.getNamespace() + "/loot_table/" + id.getPath() + ".json";
		Builder builder = lootTable();
		try (Reader in = new InputStreamReader(LootTable.class.getClassLoader().getResourceAsStream(file), StandardCharsets.UTF_8)) {
			builder.pools.addAll(list(JsonParser.parseReader(in).getAsJsonObject(), "pools", LootPool::fromJson));
		} catch (java.io.IOException e) {
			throw new IllegalStateException("Cannot read " + file, e);
		}
		LootTableEvents.MODIFY.invoker().modifyLootTable(key, builder,
				id.getNamespace().equals("minecraft") ? LootTableSource.VANILLA : LootTableSource.MOD, null);
		return builder.build();
	}

	/** The JSON array under name (absent: empty), each object decoded. */
	public static <T> List<T> list(JsonObject json, String name, Function<JsonObject, T> decode) {
		List<T> out = new ArrayList<>();
		if (json.has(name)) for (JsonElement e : json.getAsJsonArray(name)) out.add(decode.apply(e.getAsJsonObject()));
		return out;
	}

	public static Builder lootTable() {
		return new Builder();
	}

	/** Every pool rolled in order. */
	public List<ItemStack> getRandomItems(LootContext context) {
		List<ItemStack> items = new ArrayList<>();
		for (LootPool pool : pools) pool.addRandomItems(context, items::add);
		return items;
	}

	/** Puts the rolled items into the container's empty slots, each in one picked at random. */
	public void fill(Container container, LootContext context) {
		List<Integer> empty = new ArrayList<>();
		for (int i = 0; i < container.getContainerSize(); i++) if (container.getItem(i).isEmpty()) empty.add(i);
		for (ItemStack stack : getRandomItems(context)) {
			if (empty.isEmpty()) return;
			container.setItem(empty.remove(context.random().nextInt(empty.size())), stack);
		}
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
