package pl.ixtarex;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/**
 * Runtime language switching for the in-game guide. Text is resolved from
 * per-language JSON tables bundled with the mod; English is the master table
 * and the fallback for any key a locale lacks. The chosen language is saved
 * in the config directory.
 */
public final class Lang {

	public record Entry(String code, String name, String flag) {}

	public static final List<Entry> ALL = List.of(
			new Entry("en", "English", "flag_uk"),
			new Entry("pl", "Polski", "flag_pl"));

	private static final Map<String, Map<String, String>> CACHE = new HashMap<>();
	/**
	 * Read once at class load. An unknown or unreadable saved code falls back to "en".
	 */
	private static String current = loadSaved();

	private Lang() {
	}

	public static Entry current() {
		for (Entry e : ALL)
			if (e.code().equals(current))
				return e;
		// An unlisted current code resolves to the first entry.
		return ALL.get(0);
	}

	public static void set(String code) {
		current = code;
		try {
			// Write errors are ignored, so the choice then lasts only for this session.
			Files.writeString(configPath(), code);
		} catch (Exception ignored) {
		}
	}

	/**
	 * Translated text whose %s placeholders are filled from the arguments in
	 * order; Component arguments (e.g. a colored item name) are kept as they are.
	 */
	public static MutableComponent tr(String key, Object... args) {
		String template = template(key);
		MutableComponent out = Component.empty();
		int arg = 0, i = 0;
		while (i < template.length()) {
			int p = template.indexOf("%s", i);
			// Placeholders with no argument left stay as a literal "%s", and extra arguments are
			// ignored. For example, "%s of %s" with ("3") gives "3 of %s".
			if (p < 0 || arg >= args.length) {
				out.append(Component.literal(template.substring(i)));
				break;
			}
			if (p > i)
				out.append(Component.literal(template.substring(i, p)));
			Object a = args[arg++];
			out.append(a instanceof Component c ? c : Component.literal(String.valueOf(a)));
			i = p + 2;
		}
		return out;
	}

	/** Plain-string lookup in the current language, with a given fallback. */
	public static String text(String key, String fallback) {
		String s = table(current).get(key);
		return s != null ? s : fallback;
	}

	private static String template(String key) {
		String s = table(current).get(key);
		if (s == null) {
			s = table("en").get(key);
		}
		// The key itself is shown when neither table has it.
		return s != null ? s : key;
	}

	private static Map<String, String> table(String code) {
		// A missing or unreadable file is cached as an empty map and never retried. English reads
		// the mod's standard lang file, while other languages read guide_lang.
		return CACHE.computeIfAbsent(code, c -> {
			String path = c.equals("en")
					? "/assets/ixtarex/lang/en_us.json"
					: "/assets/ixtarex/guide_lang/" + c + ".json";
			Map<String, String> map = new HashMap<>();
			try (InputStream in = Lang.class.getResourceAsStream(path)) {
				if (in != null) {
					JsonObject json = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
							JsonObject.class);
					json.entrySet().forEach(e -> map.put(e.getKey(), e.getValue().getAsString()));
				}
			} catch (Exception ignored) {
			}
			return map;
		});
	}

	private static Path configPath() {
		return FabricLoader.getInstance().getConfigDir().resolve("ixtarex_lang.txt");
	}

	private static String loadSaved() {
		try {
			String code = Files.readString(configPath()).trim();
			for (Entry e : ALL)
				if (e.code().equals(code))
					return code;
		} catch (Exception ignored) {
		}
		return "en";
	}
}
