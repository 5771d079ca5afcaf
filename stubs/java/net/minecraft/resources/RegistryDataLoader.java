// Stand-in of the host for this project: the data-pack registries, each entry read from
// data/<ns>/<registry path>/<path>.json on the classpath when first asked for.
package net.minecraft.resources;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Optional;
import java.util.function.Function;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.JukeboxSong;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.equipment.trim.TrimMaterial;
import net.minecraft.world.item.equipment.trim.TrimPattern;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class RegistryDataLoader {
	private RegistryDataLoader() {}

	/** The data-pack registries, kept in a registry of registries like the built-in ones. */
	public static final Registry<Registry<?>> DATA = new MappedRegistry<>(ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("root")));

	static {
		data(Registries.TRIM_PATTERN, j -> new TrimPattern(Identifier.parse(j.get("asset_id").getAsString()), j.has("decal") && j.get("decal").getAsBoolean()));
		data(Registries.TRIM_MATERIAL, j -> new TrimMaterial(j.get("asset_name").getAsString()));
		data(Registries.JUKEBOX_SONG, j -> new JukeboxSong(Identifier.parse(j.get("sound_event").getAsString()), j.get("length_in_seconds").getAsFloat(), j.get("comparator_output").getAsInt()));
		data(Registries.ENCHANTMENT, j -> new Enchantment(j.get("max_level").getAsInt()));
		data(Registries.PLACED_FEATURE, j -> new PlacedFeature(Identifier.parse(j.get("feature").getAsString())));
		// A configured feature is decoded by the codec its "type" names in the feature-type registry.
		RegistryDataLoader.<Feature<?>>data(featureKey(), j -> BuiltInRegistries.FEATURE_TYPE.getValue(Identifier.parse(j.get("type").getAsString()))
				.decode(j.has("config") ? j.getAsJsonObject("config") : new JsonObject()).getOrThrow());
	}

	/** The built-in registries, then the data-pack ones; what a level's and the server's registryAccess() give. */
	public static final RegistryAccess ACCESS = new RegistryAccess() {
		@Override
		@SuppressWarnings("unchecked")
		public <E> Optional<Registry<E>> lookup(ResourceKey<? extends Registry<? extends E>> key) {
			Registry<?> registry = BuiltInRegistries.REGISTRY.getValue(key.identifier());
			if (registry == null) registry = DATA.getValue(key.identifier());
			return Optional.ofNullable((Registry<E>) registry);
		}
	};

	@SuppressWarnings("unchecked")
	private static ResourceKey<Registry<Feature<?>>> featureKey() {
		return (ResourceKey<Registry<Feature<?>>>) Registries.FEATURE;
	}

	@SuppressWarnings("unchecked")
	private static <T> void data(ResourceKey<Registry<T>> key, Function<JsonObject, T> decode) {
		MappedRegistry<T> registry = new MappedRegistry<>(key, entry -> {
			String file = "data/" + entry.identifier().getNamespace() + "/" + key.identifier().getPath() + "/" + entry.identifier().getPath() + ".json";
			InputStream stream = RegistryDataLoader.class.getClassLoader().getResourceAsStream(file);
			if (stream == null) return null;
			try (Reader in = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
				return decode.apply(JsonParser.parseReader(in).getAsJsonObject());
			} catch (java.io.IOException e) {
				throw new IllegalStateException("Cannot read " + file, e);
			}
		});
		((Registry<Object>) (Registry<?>) DATA).register((ResourceKey<Object>) (ResourceKey<?>) key, registry);
	}
}
