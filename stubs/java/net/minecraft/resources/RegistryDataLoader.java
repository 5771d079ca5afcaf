// Stand-in of the host for this project: the data-pack registries, each entry read from
// data/<ns>/<registry path>/<path>.json on the classpath when first asked for.
package net.minecraft.resources;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.JukeboxSong;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.equipment.trim.TrimMaterial;
import net.minecraft.world.item.equipment.trim.TrimPattern;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;

public final class RegistryDataLoader {
	private RegistryDataLoader() {}

	/** The data-pack registries, kept in a registry of registries like the built-in ones. */
	public static final Registry<Registry<?>> DATA = new MappedRegistry<>(ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("root")));

	static {
		// Each decoder reads only the fields named here, by hand; the game decodes every entry
		// with the registry's full codec and fails loading on bad data.
		data(Registries.TRIM_PATTERN, j -> new TrimPattern(Identifier.parse(j.get("asset_id").getAsString()), j.has("decal") && j.get("decal").getAsBoolean()));
		data(Registries.TRIM_MATERIAL, j -> new TrimMaterial(j.get("asset_name").getAsString()));
		data(Registries.JUKEBOX_SONG, j -> new JukeboxSong(Identifier.parse(j.get("sound_event").getAsString()), j.get("length_in_seconds").getAsFloat(), j.get("comparator_output").getAsInt()));
		data(Registries.ENCHANTMENT, j -> new Enchantment(j.get("max_level").getAsInt()));
		// A recipe is decoded by the codec of the serializer its "type" names.
		data(Registries.RECIPE, j -> (Recipe<?>) BuiltInRegistries.RECIPE_SERIALIZER.getValue(Identifier.parse(j.get("type").getAsString())).codec().decode(j).getOrThrow());
		data(Registries.PLACED_FEATURE, j -> new PlacedFeature(Identifier.parse(j.get("feature").getAsString()),
				j.getAsJsonArray("placement").asList().stream().map(m -> PlacementModifier.decode(m.getAsJsonObject())).toList()));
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

	/** The ids of every data/<ns>/<dir>/<path>.json on the classpath (class folders), as a data pack lists its files. */
	public static List<Identifier> listIds(String dir) {
		List<Identifier> ids = new ArrayList<>();
		try {
			// Only class folders are searched, so data inside jar files is never listed, unlike a
			// data pack's resource listing.
			for (URL url : Collections.list(RegistryDataLoader.class.getClassLoader().getResources("data"))) {
				if (!url.getProtocol().equals("file")) continue;
				Path data = Path.of(url.toURI());
				try (Stream<Path> namespaces = Files.list(data)) {
					for (Path ns : namespaces.toList()) {
						Path root = ns.resolve(dir);
						if (!Files.isDirectory(root)) continue;
						try (Stream<Path> files = Files.walk(root)) {
							files.map(f -> root.relativize(f).toString().replace('\\', '/')).filter(f -> f.endsWith(".json"))
									.forEach(f -> ids.add(Identifier.fromNamespaceAndPath(ns.getFileName().toString(), f.substring(0, f.length() - 5))));
						}
					}
				}
			}
		} catch (java.io.IOException | java.net.URISyntaxException e) {
			throw new IllegalStateException("Cannot list data/*/" + dir, e);
		}
		return ids;
	}

	@SuppressWarnings("unchecked")
	private static ResourceKey<Registry<Feature<?>>> featureKey() {
		return (ResourceKey<Registry<Feature<?>>>) Registries.FEATURE;
	}

	@SuppressWarnings("unchecked")
	private static <T> void data(ResourceKey<Registry<T>> key, Function<JsonObject, T> decode) {
		// Each entry is read from its JSON file the first time it is asked for; the game reads
		// every entry of each data-pack registry up front, when the data packs load.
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
