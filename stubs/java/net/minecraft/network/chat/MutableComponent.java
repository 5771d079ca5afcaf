// Stand-in of the host for this project: a chat text that can be styled and appended to.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
	private static final Map<String, Map<String, String>> LANG = new HashMap<>();
	private final String text;
	private final String key;
	private final Object[] args;
	private Style style = Style.EMPTY;
	private final List<Component> siblings = new ArrayList<>();

	MutableComponent(String text, String key, Object[] args) {
		this.text = text;
		this.key = key;
		this.args = args;
	}

	public String getKey() {
		return key;
	}

	public MutableComponent append(Component c) {
		siblings.add(c);
		return this;
	}

	public MutableComponent append(String s) {
		return append(Component.literal(s));
	}

	public MutableComponent withStyle(Style s) {
		style = s.applyTo(style);
		return this;
	}

	public MutableComponent withStyle(ChatFormatting... f) {
		for (ChatFormatting x : f)
			style = style.applyFormat(x);
		return this;
	}

	public MutableComponent withStyle(UnaryOperator<Style> op) {
		style = op.apply(style);
		return this;
	}

	@Override
	public Style getStyle() {
		return style;
	}

	@Override
	public List<Component> getSiblings() {
		return siblings;
	}

	@Override
	public MutableComponent copy() {
		MutableComponent c = new MutableComponent(text, key, args);
		c.style = style;
		c.siblings.addAll(siblings);
		return c;
	}

	/** Own text: the literal, or the en_us translation of the key (%s filled from the arguments), or the key. */
	public String ownText() {
		if (key == null)
			return text;
		String t = translation(key);
		StringBuilder sb = new StringBuilder();
		int a = 0, i = 0;
		// Only a plain %s is filled here; the game's translation also fills positional %1$s and
		// turns %% into %, which this stub leaves as written.
		while (i < t.length()) {
			int p = t.indexOf("%s", i);
			if (p < 0 || a >= args.length) {
				sb.append(t, i, t.length());
				break;
			}
			Object o = args[a++];
			sb.append(t, i, p).append(o instanceof Component c ? c.getString() : String.valueOf(o));
			i = p + 2;
		}
		return sb.toString();
	}

	@Override
	public String getString() {
		StringBuilder sb = new StringBuilder(ownText());
		for (Component c : siblings)
			sb.append(c.getString());
		return sb.toString();
	}

	@Override
	public String toString() {
		return getString();
	}

	/**
	 * Keys are "kind.namespace.path..."; the namespace's assets/<ns>/lang/en_us.json is read once.
	 * Keys of the game's own (like "container.inventory") come from the minecraft file.
	 */
	private static String translation(String key) {
		String[] parts = key.split("\\.");
		// The en_us table is picked by the key's second dot-separated part, with minecraft's as
		// fallback; the game looks every key up in one merged language map.
		String t = table(parts.length > 1 ? parts[1] : "minecraft").get(key);
		return t != null ? t : table("minecraft").getOrDefault(key, key);
	}

	private static Map<String, String> table(String ns) {
		return LANG.computeIfAbsent(ns, n -> {
			Map<String, String> m = new HashMap<>();
			try (InputStream in = MutableComponent.class.getResourceAsStream("/assets/" + n + "/lang/en_us.json")) {
				if (in != null)
					new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class)
							.entrySet().forEach(e -> m.put(e.getKey(), e.getValue().getAsString()));
			} catch (Exception ignored) {
			}
			return m;
		});
	}
}
