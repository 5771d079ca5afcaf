// Stand-in of the host for this project: vanilla items the mod names, registered under minecraft.
package net.minecraft.world.item;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Blocks;

public final class Items {
	public static final Item AIR = register("air", new Item.Properties());
	public static final Item STICK = register("stick", new Item.Properties());
	public static final Item BOWL = register("bowl", new Item.Properties());
	public static final Item BONE_MEAL = register("bone_meal", BoneMealItem::new, new Item.Properties());
	public static final Item BUCKET = register("bucket", new Item.Properties().stacksTo(16));
	public static final Item WATER_BUCKET = register("water_bucket", new Item.Properties().stacksTo(1).craftRemainder(BUCKET));
	public static final Item LAVA_BUCKET = register("lava_bucket", new Item.Properties().stacksTo(1).craftRemainder(BUCKET));
	public static final Item MILK_BUCKET = register("milk_bucket", new Item.Properties().stacksTo(1).craftRemainder(BUCKET));
	public static final Item GLASS_BOTTLE = register("glass_bottle", new Item.Properties());
	public static final Item COAL = register("coal", new Item.Properties());
	public static final Item CHARCOAL = register("charcoal", new Item.Properties());
	public static final Item COAL_BLOCK = register("coal_block", new Item.Properties());
	public static final Item BLAZE_ROD = register("blaze_rod", new Item.Properties());
	public static final Item BAMBOO = register("bamboo", new Item.Properties());
	public static final Item COCOA_BEANS = register("cocoa_beans", new Item.Properties());
	public static final Item DRIED_KELP_BLOCK = register("dried_kelp_block", new Item.Properties());
	/**
	 * The logs, planks, slab, bookshelf and chest are plain Items here; in the game each is a
	 * BlockItem, so using these stacks on a block places nothing in this stub.
	 */
	public static final Item OAK_LOG = register("oak_log", new Item.Properties());
	public static final Item SPRUCE_LOG = register("spruce_log", new Item.Properties());
	public static final Item BIRCH_LOG = register("birch_log", new Item.Properties());
	public static final Item JUNGLE_LOG = register("jungle_log", new Item.Properties());
	public static final Item ACACIA_LOG = register("acacia_log", new Item.Properties());
	public static final Item DARK_OAK_LOG = register("dark_oak_log", new Item.Properties());
	public static final Item MANGROVE_LOG = register("mangrove_log", new Item.Properties());
	public static final Item CHERRY_LOG = register("cherry_log", new Item.Properties());
	public static final Item OAK_PLANKS = register("oak_planks", new Item.Properties());
	public static final Item SPRUCE_PLANKS = register("spruce_planks", new Item.Properties());
	public static final Item BIRCH_PLANKS = register("birch_planks", new Item.Properties());
	public static final Item JUNGLE_PLANKS = register("jungle_planks", new Item.Properties());
	public static final Item ACACIA_PLANKS = register("acacia_planks", new Item.Properties());
	public static final Item DARK_OAK_PLANKS = register("dark_oak_planks", new Item.Properties());
	public static final Item MANGROVE_PLANKS = register("mangrove_planks", new Item.Properties());
	public static final Item CHERRY_PLANKS = register("cherry_planks", new Item.Properties());
	public static final Item OAK_SLAB = register("oak_slab", new Item.Properties());
	public static final Item BOOKSHELF = register("bookshelf", new Item.Properties());
	public static final Item CHEST = register("chest", new Item.Properties());
	public static final Item CRAFTING_TABLE = register("crafting_table", p -> new BlockItem(Blocks.CRAFTING_TABLE, p), new Item.Properties());
	public static final Item SMITHING_TABLE = register("smithing_table", p -> new BlockItem(Blocks.SMITHING_TABLE, p), new Item.Properties());
	/**
	 * The tools, elytra and chestplate get only durability here; in the game they also carry tool,
	 * weapon, equippable or attribute components, and the shears and axe have their own item
	 * classes, so none of that behaviour exists in this stub.
	 */
	public static final Item SHEARS = register("shears", new Item.Properties().durability(238));
	public static final Item BRUSH = register("brush", new Item.Properties().durability(64));
	/** An axe (tagged minecraft:axes) for stripping the spice logs and splitting the bare nutmeg. */
	public static final Item IRON_AXE = register("iron_axe", new Item.Properties().durability(250));
	public static final Item WOODEN_PICKAXE = register("wooden_pickaxe", new Item.Properties().durability(59));
	public static final Item WOODEN_SWORD = register("wooden_sword", new Item.Properties().durability(59));
	public static final Item ELYTRA = register("elytra", new Item.Properties().durability(432));
	/** Trimmable armour (tagged minecraft:trimmable_armor) for the papal trim recipe. */
	public static final Item IRON_CHESTPLATE = register("iron_chestplate", new Item.Properties().durability(240));
	public static final Item WRITTEN_BOOK = register("written_book", new Item.Properties().stacksTo(16));
	/** Named as strings by the guide's recipe cards (RecipePages). */
	public static final Item PUMPKIN = register("pumpkin", new Item.Properties());
	public static final Item DIAMOND = register("diamond", new Item.Properties());

	/** The rest that the recipe cards name only as strings: plain items, no constants. */
	static {
		for (String name : new String[] {
			"acacia_fence", "acacia_trapdoor", "ancient_debris", "apple", "bamboo_fence", "bamboo_planks",
			"bamboo_trapdoor", "birch_fence", "birch_trapdoor", "black_dye", "blue_dye", "book", "brown_dye",
			"carrot", "cauldron", "cherry_fence", "cherry_trapdoor", "chorus_fruit", "clay_ball",
			"crimson_fence", "crimson_planks", "crimson_trapdoor", "cyan_dye", "dark_oak_fence",
			"dark_oak_trapdoor", "diamond_block", "ender_pearl", "firework_rocket", "glass", "gold_block",
			"gold_ingot", "gold_nugget", "golden_apple", "golden_carrot", "gray_dye", "green_dye",
			"iron_ingot", "iron_nugget", "jungle_fence", "jungle_trapdoor", "leather_boots",
			"leather_chestplate", "leather_helmet", "light_blue_dye", "light_gray_dye", "lime_dye",
			"magenta_dye", "mangrove_fence", "mangrove_trapdoor", "melon_slice",
			"netherite_ingot", "oak_fence", "oak_trapdoor", "orange_dye", "pale_oak_fence", "pale_oak_planks",
			"pale_oak_trapdoor", "paper", "pink_dye", "purple_dye", "quartz", "red_dye", "red_wool",
			"redstone", "spruce_fence", "spruce_trapdoor", "stone", "stone_slab", "sugar", "sweet_berries",
			"torch", "warped_fence", "warped_planks", "warped_trapdoor", "wheat", "white_dye", "white_wool",
			"yellow_dye",
			// The vanilla discs, members of the #ixtarex:any_music_disc tag of the Barka disc's recipe.
			"music_disc_13", "music_disc_cat", "music_disc_blocks", "music_disc_chirp", "music_disc_far", "music_disc_mall",
			"music_disc_mellohi", "music_disc_stal", "music_disc_strad", "music_disc_ward", "music_disc_11", "music_disc_wait",
			"music_disc_otherside", "music_disc_5", "music_disc_pigstep", "music_disc_relic", "music_disc_creator",
			"music_disc_creator_music_box", "music_disc_precipice", "music_disc_tears", "music_disc_lava_chicken"}) {
			// Each name becomes a plain Item with only the default stack size and rarity; in the
			// game the apples, carrots and berries are food, firework_rocket is a
			// FireworkRocketItem, and the discs stack to one and play in a jukebox, none of which
			// holds for these entries.
			register(name, new Item.Properties());
		}
	}

	private Items() {
	}

	private static Item register(String name, Item.Properties props) {
		return register(name, Item::new, props);
	}

	private static Item register(String name, Function<Item.Properties, Item> factory, Item.Properties props) {
		ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
		return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(props.setId(key)));
	}
}
