// Stand-in of the host for this project: an item's worth as furnace fuel (burn ticks, speed).
package net.minecraft.world.item.component;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public record CookingFuel(int burnTime, float speedMultiplier) {
	/** {"burn_time": ticks, "speed_multiplier": factor (optional, 1.0)}. */
	public static final Codec<CookingFuel> CODEC = Codec.of(j -> {
		if (!j.isJsonObject() || !j.getAsJsonObject().has("burn_time")) return DataResult.error(() -> "Not a cooking fuel: " + j);
		JsonObject o = j.getAsJsonObject();
		return DataResult.success(new CookingFuel(o.get("burn_time").getAsInt(),
				o.has("speed_multiplier") ? o.get("speed_multiplier").getAsFloat() : 1.0F));
	}, fuel -> {
		JsonObject o = new JsonObject();
		o.addProperty("burn_time", fuel.burnTime);
		o.addProperty("speed_multiplier", fuel.speedMultiplier);
		return o;
	});
}
