// Stand-in of the host for this project: a registry of game objects by id, and the static register calls.
package net.minecraft.core;

import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public interface Registry<T> extends HolderLookup.RegistryLookup<T>, Iterable<T> {
	@Override ResourceKey<? extends Registry<T>> key();

	/**
	 * In the game only WritableRegistry declares register, also taking RegistrationInfo; here any
	 * Registry takes it.
	 */
	Holder.Reference<T> register(ResourceKey<T> key, T value);

	Identifier getKey(T value);

	Optional<ResourceKey<T>> getResourceKey(T value);

	T getValue(Identifier id);

	T getValue(ResourceKey<T> key);

	boolean containsKey(Identifier id);

	Set<Identifier> keySet();

	Holder<T> wrapAsHolder(T value);

	int size();

	static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
		return register(registry, ResourceKey.create(registry.key(), id), value);
	}

	static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
		registry.register(key, value);
		return value;
	}

	static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, Identifier id, T value) {
		return registry.register(ResourceKey.create(registry.key(), id), value);
	}
}
