// Stand-in of the host for this project: what one recipe slot accepts, items by id or a tag ("#ns:path").
package net.minecraft.world.item.crafting;

import java.util.List;

import com.google.gson.JsonElement;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;

public record Ingredient(List<String> entries) {
	/** "ns:item", "#ns:tag" or a list of item ids. */
	public static Ingredient of(JsonElement json) {
		return new Ingredient(json.isJsonArray() ? json.getAsJsonArray().asList().stream().map(JsonElement::getAsString).toList()
				: List.of(json.getAsString()));
	}

	public boolean test(ItemStack stack) {
		if (stack.isEmpty()) return false;
		for (String entry : entries) {
			if (entry.startsWith("#") ? stack.is(TagKey.create(Registries.ITEM, Identifier.parse(entry.substring(1))))
					: BuiltInRegistries.ITEM.getKey(stack.getItem()).equals(Identifier.parse(entry))) return true;
		}
		return false;
	}
}
