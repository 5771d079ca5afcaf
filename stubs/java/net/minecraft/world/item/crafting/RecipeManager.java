// Stand-in of the host for this project: the data packs' recipes and the lookups of the crafting grid, furnace and smithing table.
package net.minecraft.world.item.crafting;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryDataLoader;
import net.minecraft.world.level.Level;

public final class RecipeManager {
	private static List<Recipe<?>> recipes;

	private RecipeManager() {}

	/** data/<ns>/recipe/<path>.json decoded by the codec of the serializer its "type" names; null when absent or of an unknown type. */
	public static Recipe<?> byId(Identifier id) {
		String file = "data/" + id.getNamespace() + "/recipe/" + id.getPath() + ".json";
		InputStream in = RecipeManager.class.getClassLoader().getResourceAsStream(file);
		if (in == null) return null;
		try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
			RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.getValue(Identifier.parse(json.get("type").getAsString()));
			if (serializer == null) return null;
			return serializer.codec().decode(json).result().orElse(null) instanceof Recipe<?> r ? r : null;
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read " + file, e);
		}
	}

	/** The first loaded recipe of the kind that matches the input, as the grid, the furnace and the smithing table look theirs up. */
	public static <I, T extends Recipe<I>> Optional<T> getRecipeFor(Class<T> kind, I input, Level level) {
		if (recipes == null) recipes = RegistryDataLoader.listIds("recipe").stream().<Recipe<?>>map(RecipeManager::byId).filter(Objects::nonNull).toList();
		return recipes.stream().filter(kind::isInstance).map(kind::cast).filter(r -> r.matches(input, level)).findFirst();
	}
}
