// Stand-in of the host for this project: a named map of saved values (ints, booleans, strings, JSON of codecs, tags).
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class CompoundTag {
	private final Map<String, Object> values = new LinkedHashMap<>();

	public boolean contains(String key) {
		return values.containsKey(key);
	}

	public Set<String> keySet() {
		return values.keySet();
	}

	public void remove(String key) {
		values.remove(key);
	}

	public boolean isEmpty() {
		return values.isEmpty();
	}

	public void put(String key, Object value) {
		values.put(key, value);
	}

	public Object get(String key) {
		return values.get(key);
	}

	public void putInt(String key, int v) {
		values.put(key, v);
	}

	public void putBoolean(String key, boolean v) {
		values.put(key, v);
	}

	public void putString(String key, String v) {
		values.put(key, v);
	}

	public Optional<Integer> getInt(String key) {
		// Only a stored Integer counts, while the game's getInt reads any number, such as a
		// putBoolean value.
		return values.get(key) instanceof Integer i ? Optional.of(i) : Optional.empty();
	}

	public int getIntOr(String key, int fallback) {
		return getInt(key).orElse(fallback);
	}

	public Optional<Boolean> getBoolean(String key) {
		return values.get(key) instanceof Boolean b ? Optional.of(b) : Optional.empty();
	}

	public boolean getBooleanOr(String key, boolean fallback) {
		return getBoolean(key).orElse(fallback);
	}

	public Optional<String> getString(String key) {
		return values.get(key) instanceof String s ? Optional.of(s) : Optional.empty();
	}

	public String getStringOr(String key, String fallback) {
		return getString(key).orElse(fallback);
	}

	public CompoundTag copy() {
		CompoundTag tag = new CompoundTag();
		// Only nested CompoundTags are copied and other values stay shared, while the game copies
		// every tag.
		values.forEach((k, v) -> tag.values.put(k, v instanceof CompoundTag c ? c.copy() : v));
		return tag;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof CompoundTag t && t.values.equals(values);
	}

	@Override
	public int hashCode() {
		return values.hashCode();
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
