// Stand-in of the host for this project: the server's advancements, each read from
// data/<ns>/advancement/<path>.json on the classpath when first asked for.
package net.minecraft.server;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.Criterion;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryDataLoader;

public class ServerAdvancementManager {
	private final Map<Identifier, AdvancementHolder> loaded = new HashMap<>();
	private Collection<AdvancementHolder> all;

	/** The advancement of that id, or null when the data has none. */
	public AdvancementHolder get(Identifier id) {
		if (!loaded.containsKey(id)) loaded.put(id, read(id));
		return loaded.get(id);
	}

	/** Every advancement in the data (data/<ns>/advancement/ on the classpath), listed once. */
	public Collection<AdvancementHolder> getAllAdvancements() {
		if (all == null) all = RegistryDataLoader.listIds("advancement").stream().map(this::get).filter(Objects::nonNull).toList();
		return all;
	}

	private static AdvancementHolder read(Identifier id) {
		String file = "data/" + id.getNamespace() + "/advancement/" + id.getPath() + ".json";
		InputStream stream = ServerAdvancementManager.class.getClassLoader().getResourceAsStream(file);
		if (stream == null) return null;
		try (Reader in = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
			JsonObject json = JsonParser.parseReader(in).getAsJsonObject();
			Map<String, Criterion> criteria = new LinkedHashMap<>();
			for (Map.Entry<String, com.google.gson.JsonElement> e : json.getAsJsonObject("criteria").entrySet()) {
				JsonObject c = e.getValue().getAsJsonObject();
				criteria.put(e.getKey(), new Criterion(Identifier.parse(c.get("trigger").getAsString()),
						c.has("conditions") ? c.getAsJsonObject("conditions") : new JsonObject()));
			}
			return new AdvancementHolder(id, new Advancement(criteria));
		} catch (java.io.IOException e) {
			throw new IllegalStateException("Cannot read " + file, e);
		}
	}
}
