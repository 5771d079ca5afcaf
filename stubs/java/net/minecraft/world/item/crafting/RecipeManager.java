// Stand-in of the host for this project: the data packs' recipes and the lookups of the crafting grid, furnace and smithing table.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryDataLoader;
import net.minecraft.world.level.Level;

public final class RecipeManager {
	private static List<Recipe<?>> recipes;

	private RecipeManager() {}

	/** The first loaded recipe of the kind that matches the input, as the grid, the furnace and the smithing table look theirs up. */
	public static <I, T extends Recipe<I>> Optional<T> getRecipeFor(Class<T> kind, I input, Level level) {
		if (recipes == null) {
			Registry<Recipe<?>> registry = RegistryDataLoader.ACCESS.lookupOrThrow(Registries.RECIPE);
			recipes = RegistryDataLoader.listIds("recipe").stream().<Recipe<?>>map(registry::getValue).toList();
		}
		return recipes.stream().filter(kind::isInstance).map(kind::cast).filter(r -> r.matches(input, level)).findFirst();
	}
}
