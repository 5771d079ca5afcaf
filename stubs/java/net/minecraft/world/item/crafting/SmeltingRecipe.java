// Stand-in of the host for this project: a furnace recipe, its input, result, cooking time and experience.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record SmeltingRecipe(Ingredient ingredient, ItemStack result, float experience, int cookingTime) implements Recipe<SingleRecipeInput> {
	/** {"ingredient", "result", "experience" (0), "cookingtime" (200 ticks)}. */
	public static final MapCodec<SmeltingRecipe> CODEC = new MapCodec<>() {
		@Override
		public DataResult<SmeltingRecipe> decode(JsonObject json) {
			// Only ingredient, result, experience and cookingtime are read; the optional group and
			// cooking category that the game's codec also takes are ignored here.
			return ItemStack.CODEC.decodeJson(json.get("result")).result()
					.map(r -> DataResult.success(new SmeltingRecipe(Ingredient.of(json.get("ingredient")), r,
							json.has("experience") ? json.get("experience").getAsFloat() : 0.0F,
							json.has("cookingtime") ? json.get("cookingtime").getAsInt() : 200)))
					.orElseGet(() -> DataResult.error(() -> "Bad result: " + json));
		}
	};

	@Override
	public boolean matches(SingleRecipeInput input, Level level) {
		return ingredient.test(input.item());
	}
}
