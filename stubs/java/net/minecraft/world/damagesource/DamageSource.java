// Stand-in of the host for this project: a hit of one damage type, maybe from an entity.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.entity.Entity;

public class DamageSource {
	private final ResourceKey<DamageType> type;
	private final Entity entity;

	public DamageSource(ResourceKey<DamageType> type, Entity entity) {
		this.type = type;
		this.entity = entity;
	}

	public DamageSource(ResourceKey<DamageType> type) {
		this(type, null);
	}

	public Entity getEntity() {
		return entity;
	}

	public boolean is(ResourceKey<DamageType> key) {
		return type.equals(key);
	}

	public boolean is(TagKey<DamageType> tag) {
		return TagLoader.contains(tag, type.identifier());
	}

	@Override
	public String toString() {
		return "DamageSource (" + type.identifier() + ")";
	}
}
