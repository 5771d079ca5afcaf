// Stand-in of the host for this project: vanilla item tags the mod names.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class ItemTags {
	public static final TagKey<Item> AXES = TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("axes"));
	public static final TagKey<Item> PICKAXES = TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("pickaxes"));
	public static final TagKey<Item> TRIMMABLE_ARMOR = TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("trimmable_armor"));

	private ItemTags() {}
}
