// Stand-in of the host for this project: a registry entry's value with its key and tags.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagLoader;

public interface Holder<T> {
	T value();

	Optional<ResourceKey<T>> unwrapKey();

	default boolean is(ResourceKey<T> key) {
		return unwrapKey().map(key::equals).orElse(false);
	}

	/**
	 * Tag membership is read from TagLoader by the key's id, not from tags bound to the reference
	 * as in the game.
	 */
	default boolean is(TagKey<T> tag) {
		return unwrapKey().map(k -> TagLoader.contains(tag, k.identifier())).orElse(false);
	}

	static <T> Holder<T> direct(T value) {
		return new Holder<>() {
			@Override public T value() { return value; }
			@Override public Optional<ResourceKey<T>> unwrapKey() { return Optional.empty(); }
		};
	}

	/** An entry registered under a key. */
	final class Reference<T> implements Holder<T> {
		private final ResourceKey<T> key;
		private final T value;

		public Reference(ResourceKey<T> key, T value) {
			this.key = key;
			this.value = value;
		}

		public ResourceKey<T> key() { return key; }
		@Override public T value() { return value; }
		@Override public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }
		@Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
	}
}
