// Stand-in of the host for this project: a crafting recipe laid out as a pattern, matched as it is or mirrored.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record ShapedRecipe(int width, int height, List<Ingredient> pattern, ItemStack result) implements CraftingRecipe {
	/** {"pattern": rows of key characters (space for empty), "key": {char: ingredient}, "result": stack}. */
	public static final MapCodec<ShapedRecipe> CODEC = new MapCodec<>() {
		@Override
		public DataResult<ShapedRecipe> decode(JsonObject json) {
			List<String> rows = json.getAsJsonArray("pattern").asList().stream().map(JsonElement::getAsString).toList();
			JsonObject key = json.getAsJsonObject("key");
			List<Ingredient> pattern = new ArrayList<>();
			for (String row : rows) {
				for (char c : row.toCharArray()) pattern.add(c == ' ' ? null : Ingredient.of(key.get(String.valueOf(c))));
			}
			return ItemStack.CODEC.decodeJson(json.get("result")).result()
					.map(r -> DataResult.success(new ShapedRecipe(rows.get(0).length(), rows.size(), pattern, r)))
					.orElseGet(() -> DataResult.error(() -> "Bad result: " + json));
		}
	};

	/** The grid, trimmed to its filled cells as the crafting menu gives it, must have the pattern's size and fit it either way round. */
	@Override
	public boolean matches(CraftingInput input, Level level) {
		return input.width() == width && input.height() == height && (fits(input, false) || fits(input, true));
	}

	private boolean fits(CraftingInput input, boolean mirrored) {
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				Ingredient ingredient = pattern.get(y * width + (mirrored ? width - 1 - x : x));
				ItemStack stack = input.getItem(y * width + x);
				if (ingredient == null ? !stack.isEmpty() : !ingredient.test(stack)) return false;
			}
		}
		return true;
	}

	@Override
	public ItemStack assemble(CraftingInput input) {
		return result.copy();
	}
}
