// Stand-in of the host for this project: tag contents read from data/<ns>/tags/<registry>/<path>.json on the classpath.
package net.minecraft.tags;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.Identifier;

public final class TagLoader {
	private static final Map<TagKey<?>, Set<Identifier>> CACHE = new HashMap<>();

	private TagLoader() {}

	public static boolean contains(TagKey<?> tag, Identifier id) {
		return entries(tag).contains(id);
	}

	/**
	 * Every id in the tag, nested tags expanded; files from all classpath roots are merged unless one
	 * says "replace". The stand-in's vanilla tag that the mod's data also names is read first, from
	 * vanilla/data/..., so that the mod's file of the same name in the same class folder does not hide it.
	 */
	public static synchronized Set<Identifier> entries(TagKey<?> tag) {
		Set<Identifier> cached = CACHE.get(tag);
		if (cached != null) return cached;
		Set<Identifier> ids = new LinkedHashSet<>();
		CACHE.put(tag, ids);
		String file = "data/" + tag.location().getNamespace() + "/tags/" + tag.registry().identifier().getPath() + "/" + tag.location().getPath() + ".json";
		try {
			List<URL> urls = Collections.list(TagLoader.class.getClassLoader().getResources("vanilla/" + file));
			urls.addAll(Collections.list(TagLoader.class.getClassLoader().getResources(file)));
			for (URL url : urls) {
				try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
					JsonObject json = JsonParser.parseReader(in).getAsJsonObject();
					if (json.has("replace") && json.get("replace").getAsBoolean()) ids.clear();
					for (JsonElement value : json.getAsJsonArray("values")) {
						String entry = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
						if (entry.startsWith("#")) ids.addAll(entries(new TagKey<>(tag.registry(), Identifier.parse(entry.substring(1)))));
						else ids.add(Identifier.parse(entry));
					}
				}
			}
		} catch (java.io.IOException e) {
			throw new IllegalStateException("Cannot read tag " + file, e);
		}
		return ids;
	}
}
