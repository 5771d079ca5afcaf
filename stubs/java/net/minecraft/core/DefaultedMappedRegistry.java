// Stand-in of the host for this project: a map-backed registry that answers unknown ids with its default entry.
package net.minecraft.core;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class DefaultedMappedRegistry<T> extends MappedRegistry<T> {
	private final Identifier defaultKey;

	public DefaultedMappedRegistry(String defaultKey, ResourceKey<? extends Registry<T>> key) {
		super(key);
		this.defaultKey = Identifier.parse(defaultKey);
	}

	@Override
	public T getValue(Identifier id) {
		T value = super.getValue(id);
		return value != null ? value : super.getValue(defaultKey);
	}

	@Override
	public Identifier getKey(T value) {
		Identifier id = super.getKey(value);
		return id != null ? id : defaultKey;
	}
}
