// Stand-in of the host for this project: a smithing recipe that turns the base into the result, keeping the base's changes.
package net.minecraft.world.item.crafting;

import java.util.Optional;

import com.google.gson.JsonObject;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record SmithingTransformRecipe(Optional<Ingredient> template, Ingredient base, Ingredient addition, ItemStack result)
		implements Recipe<SmithingRecipeInput> {
	/** {"template" (optional), "base", "addition", "result"}. */
	public static final MapCodec<SmithingTransformRecipe> CODEC = new MapCodec<>() {
		@Override
		public DataResult<SmithingTransformRecipe> decode(JsonObject json) {
			return ItemStack.CODEC.decodeJson(json.get("result")).result()
					.map(r -> DataResult.success(new SmithingTransformRecipe(Optional.ofNullable(json.get("template")).map(Ingredient::of),
							Ingredient.of(json.get("base")), Ingredient.of(json.get("addition")), r)))
					.orElseGet(() -> DataResult.error(() -> "Bad result: " + json));
		}
	};

	/** Without a template the template slot must be empty. */
	@Override
	public boolean matches(SmithingRecipeInput input, Level level) {
		return template.map(t -> t.test(input.template())).orElse(input.template().isEmpty())
				&& base.test(input.base()) && addition.test(input.addition());
	}

	public ItemStack assemble(SmithingRecipeInput input) {
		return input.base().transmuteCopy(result.getItem(), result.getCount());
	}
}
