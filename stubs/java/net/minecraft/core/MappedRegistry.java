// Stand-in of the host for this project: a registry kept in maps, in registration order.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class MappedRegistry<T> implements Registry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
	private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
	/** For data-pack registries: reads the entry named by a key from the classpath, or null. */
	private final Function<ResourceKey<T>, T> dataLoader;

	public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
		this(key, null);
	}

	public MappedRegistry(ResourceKey<? extends Registry<T>> key, Function<ResourceKey<T>, T> dataLoader) {
		this.key = key;
		this.dataLoader = dataLoader;
	}

	@Override public ResourceKey<? extends Registry<T>> key() { return key; }

	@Override
	public Holder.Reference<T> register(ResourceKey<T> entryKey, T value) {
		// There is no frozen check here: the game's registry throws once frozen, but this one
		// takes entries at any time.
		if (byId.containsKey(entryKey.identifier())) throw new IllegalStateException("Adding duplicate key '" + entryKey + "' to registry");
		if (byValue.containsKey(value)) throw new IllegalStateException("Adding duplicate value '" + value + "' to registry " + key);
		Holder.Reference<T> holder = new Holder.Reference<>(entryKey, value);
		byId.put(entryKey.identifier(), holder);
		byValue.put(value, holder);
		return holder;
	}

	@Override
	public Optional<Holder.Reference<T>> get(ResourceKey<T> entryKey) {
		Holder.Reference<T> holder = byId.get(entryKey.identifier());
		// A miss asks the data loader and registers what it returns, so get can add entries, while
		// the game's registry only returns what was already registered.
		if (holder == null && dataLoader != null) {
			T loaded = dataLoader.apply(entryKey);
			if (loaded != null) holder = register(entryKey, loaded);
		}
		return Optional.ofNullable(holder);
	}

	@Override public Identifier getKey(T value) { Holder.Reference<T> h = byValue.get(value); return h == null ? null : h.key().identifier(); }
	@Override public Optional<ResourceKey<T>> getResourceKey(T value) { return Optional.ofNullable(byValue.get(value)).map(Holder.Reference::key); }
	@Override public T getValue(Identifier id) { return getValue(ResourceKey.create(key, id)); }
	@Override public T getValue(ResourceKey<T> entryKey) { return get(entryKey).map(Holder::value).orElse(null); }
	@Override public boolean containsKey(Identifier id) { return byId.containsKey(id); }
	@Override public Set<Identifier> keySet() { return byId.keySet(); }
	@Override public int size() { return byId.size(); }
	@Override public Iterator<T> iterator() { return byId.values().stream().map(Holder::value).iterator(); }

	@Override
	public Holder<T> wrapAsHolder(T value) {
		Holder.Reference<T> h = byValue.get(value);
		return h != null ? h : Holder.direct(value);
	}

	@Override public String toString() { return "Registry[" + key.identifier() + "]"; }
}
