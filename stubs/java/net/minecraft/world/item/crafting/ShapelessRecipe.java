// Stand-in of the host for this project: a crafting recipe of ingredients in any cells of the grid.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record ShapelessRecipe(List<Ingredient> ingredients, ItemStack result) implements CraftingRecipe {
	/** {"ingredients": [ingredient, ...], "result": stack}. */
	public static final MapCodec<ShapelessRecipe> CODEC = new MapCodec<>() {
		@Override
		public DataResult<ShapelessRecipe> decode(JsonObject json) {
			// Any number of ingredients is accepted here, while the game's codec rejects an empty
			// list or more than nine; the optional group and category fields are ignored.
			List<Ingredient> ingredients = json.getAsJsonArray("ingredients").asList().stream().map(Ingredient::of).toList();
			return ItemStack.CODEC.decodeJson(json.get("result")).result()
					.map(r -> DataResult.success(new ShapelessRecipe(ingredients, r)))
					.orElseGet(() -> DataResult.error(() -> "Bad result: " + json));
		}
	};

	/** Each filled cell takes a different ingredient and every ingredient is taken. */
	@Override
	public boolean matches(CraftingInput input, Level level) {
		List<ItemStack> stacks = new ArrayList<>();
		for (int i = 0; i < input.size(); i++) {
			if (!input.getItem(i).isEmpty()) stacks.add(input.getItem(i));
		}
		return stacks.size() == ingredients.size() && assign(stacks, 0, new boolean[stacks.size()]);
	}

	private boolean assign(List<ItemStack> stacks, int ingredient, boolean[] used) {
		if (ingredient == ingredients.size()) return true;
		for (int i = 0; i < stacks.size(); i++) {
			if (used[i] || !ingredients.get(ingredient).test(stacks.get(i))) continue;
			used[i] = true;
			if (assign(stacks, ingredient + 1, used)) return true;
			used[i] = false;
		}
		return false;
	}

	@Override
	public ItemStack assemble(CraftingInput input) {
		return result.copy();
	}
}
