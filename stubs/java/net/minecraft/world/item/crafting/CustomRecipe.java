// Stand-in of the host for this project: a crafting recipe whose matching and result are code.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class CustomRecipe {
	public abstract boolean matches(CraftingInput input, Level level);

	public abstract ItemStack assemble(CraftingInput input);

	public abstract RecipeSerializer<? extends CustomRecipe> getSerializer();

	/** What stays in the grid after crafting: each ingredient's crafting remainder, as the game gives by default. */
	public NonNullList<ItemStack> getRemainingItems(CraftingInput input) {
		NonNullList<ItemStack> remaining = NonNullList.withSize(input.size(), ItemStack.EMPTY);
		for (int i = 0; i < input.size(); i++) {
			Item remainder = input.getItem(i).getItem().getCraftingRemainder();
			if (remainder != null) remaining.set(i, new ItemStack(remainder));
		}
		return remaining;
	}
}
