// Stand-in of the host for this project: the vanilla item components the mod and the stand-in use.
package net.minecraft.core.component;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.UnaryOperator;

import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.JukeboxSong;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.CookingFuel;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.Fireworks;
import net.minecraft.world.item.component.UseRemainder;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.item.equipment.trim.ArmorTrim;

public final class DataComponents {
	/** Every component type by its id, for decoding saved stacks. */
	public static final Map<String, DataComponentType<?>> BY_NAME = new LinkedHashMap<>();
	private static final Codec<Integer> INT = Codec.of(
			j -> j.isJsonPrimitive() && j.getAsJsonPrimitive().isNumber() ? DataResult.success(j.getAsInt()) : DataResult.error(() -> "Not a number: " + j),
			JsonPrimitive::new);

	public static final DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size", b -> b.persistent(INT));
	public static final DataComponentType<Integer> MAX_DAMAGE = register("max_damage", b -> b.persistent(INT));
	public static final DataComponentType<Integer> DAMAGE = register("damage", b -> b.persistent(INT));
	/**
	 * Types built with b -> b, such as this one, get no codec in this stub, so codec() is null and
	 * codecOrThrow throws. In the game, rarity, custom data, item model, food and the other such
	 * components listed here are persistent.
	 */
	public static final DataComponentType<Rarity> RARITY = register("rarity", b -> b);
	public static final DataComponentType<Boolean> ENCHANTMENT_GLINT_OVERRIDE = register("enchantment_glint_override", b -> b.persistent(Codec.BOOL));
	public static final DataComponentType<CustomData> CUSTOM_DATA = register("custom_data", b -> b);
	public static final DataComponentType<Identifier> ITEM_MODEL = register("item_model", b -> b);
	public static final DataComponentType<FoodProperties> FOOD = register("food", b -> b);
	public static final DataComponentType<Consumable> CONSUMABLE = register("consumable", b -> b);
	public static final DataComponentType<UseRemainder> USE_REMAINDER = register("use_remainder", b -> b);
	public static final DataComponentType<CookingFuel> COOKING_FUEL = register("cooking_fuel", b -> b.persistent(CookingFuel.CODEC));
	public static final DataComponentType<Fireworks> FIREWORKS = register("fireworks", b -> b);
	public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = register("enchantments", b -> b);
	public static final DataComponentType<ArmorTrim> TRIM = register("trim", b -> b);
	public static final DataComponentType<Equippable> EQUIPPABLE = register("equippable", b -> b);
	public static final DataComponentType<Integer> ENCHANTABLE = register("enchantable", b -> b.persistent(INT));
	public static final DataComponentType<ResourceKey<JukeboxSong>> JUKEBOX_PLAYABLE = register("jukebox_playable", b -> b);
	public static final DataComponentType<WrittenBookContent> WRITTEN_BOOK_CONTENT = register("written_book_content", b -> b);

	private DataComponents() {
	}

	private static <T> DataComponentType<T> register(String name, UnaryOperator<DataComponentType.Builder<T>> builder) {
		DataComponentType<T> type = builder.apply(DataComponentType.builder()).build();
		type.name = "minecraft:" + name;
		BY_NAME.put(type.name, type);
		return type;
	}
}
