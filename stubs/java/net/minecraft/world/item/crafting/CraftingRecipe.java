// Stand-in of the host for this project: a recipe of the crafting grid, its result and what it leaves in the grid.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface CraftingRecipe extends Recipe<CraftingInput> {
	ItemStack assemble(CraftingInput input);

	/** What stays in the grid after crafting: each ingredient's crafting remainder, as the game gives by default. */
	default NonNullList<ItemStack> getRemainingItems(CraftingInput input) {
		NonNullList<ItemStack> remaining = NonNullList.withSize(input.size(), ItemStack.EMPTY);
		for (int i = 0; i < input.size(); i++) {
			Item remainder = input.getItem(i).getItem().getCraftingRemainder();
			if (remainder != null) remaining.set(i, new ItemStack(remainder));
		}
		return remaining;
	}
}
