// Stand-in of the host for this project: what a loot roll knows: its random source, the broken block, the tool and an explosion's radius (0 when none).
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public record LootContext(RandomSource random, BlockState blockState, ItemStack tool, float explosionRadius) {
	/** A number provider's value: a plain number, or {"type": "minecraft:uniform", "min", "max"} rolled between both, inclusive. */
	public int getInt(JsonElement provider) {
		if (provider.isJsonPrimitive()) return provider.getAsInt();
		JsonObject uniform = provider.getAsJsonObject();
		int min = Math.round(uniform.get("min").getAsFloat());
		return min + random.nextInt(Math.round(uniform.get("max").getAsFloat()) - min + 1);
	}
}
