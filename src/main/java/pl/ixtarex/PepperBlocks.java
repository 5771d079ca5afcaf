/*
 * Registers the pepper content with the game's built-in registries when the class is first
 * touched. The registered content is a worldgen feature type, the pepper plant and its green
 * peppercorn item, three plain peppercorn items, the ground pepper bowl block and item, and the
 * blanching pot block, item and block entity type. Static field initializers run top to bottom and
 * the static block runs after them, so each field may use only the fields above it. init then adds
 * the placed feature to jungle biomes and lists the items in creative tabs.
 */
package pl.ixtarex;

import com.mojang.serialization.MapCodec;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/** Pepper plant, peppercorns, ground pepper bowl and blanching pot. */
public final class PepperBlocks {

	private PepperBlocks() {}

	// --- Plant ---
	public static final Identifier PLANT_ID = Identifier.fromNamespaceAndPath("ixtarex", "pepper_plant");

	// --- Worldgen ---
	public static final ResourceKey<PlacedFeature> PATCH_PLACED =
			ResourceKey.create(Registries.PLACED_FEATURE,
					Identifier.fromNamespaceAndPath("ixtarex", "pepper_patch"));
	/**
	 * The feature type shares the placed feature's path and uses PepperFeature's unit codec, so
	 * its configuration carries no fields.
	 */
	public static final MapCodec<PepperFeature> PATCH_FEATURE = Registry.register(
			BuiltInRegistries.FEATURE_TYPE, Identifier.fromNamespaceAndPath("ixtarex", "pepper_patch"),
			PepperFeature.CODEC);

	/**
	 * Left unassigned until the static block, which runs after every field initializer in this
	 * class.
	 */
	public static final Block PEPPER_PLANT;
	public static final Item GREEN_PEPPERCORNS;

	// --- Peppercorns and ground pepper ---
	public static final Item BLANCHED_PEPPERCORNS = plainItem("blanched_peppercorns");
	public static final Item BLACK_PEPPERCORNS = plainItem("black_peppercorns");
	public static final Item ROTTEN_PEPPERCORNS = plainItem("rotten_peppercorns");
	public static final Block GROUND_PEPPER_BOWL_BLOCK = bowlBlock("ground_pepper_bowl");
	/**
	 * asItem resolves here because bowlBlock has already registered a BlockItem for this block.
	 */
	public static final Item GROUND_PEPPER_BOWL = GROUND_PEPPER_BOWL_BLOCK.asItem();

	// --- Blanching pot ---
	public static final Block BLANCHING_POT = potBlock("blanching_pot");
	/**
	 * Declared after BLANCHING_POT because the builder binds the entity type to that registered
	 * block instance.
	 */
	public static final BlockEntityType<BlanchingPotBlockEntity> BLANCHING_POT_ENTITY = Registry.register(
			BuiltInRegistries.BLOCK_ENTITY_TYPE,
			Identifier.fromNamespaceAndPath("ixtarex", "blanching_pot"),
			FabricBlockEntityTypeBuilder.create(BlanchingPotBlockEntity::new, BLANCHING_POT).build());

	/**
	 * Builds the item key under the "ixtarex" namespace and sets it on the properties before the
	 * item is constructed.
	 */
	private static Item plainItem(String name) {
		ResourceKey<Item> key = ResourceKey.create(Registries.ITEM,
				Identifier.fromNamespaceAndPath("ixtarex", name));
		return Registry.register(BuiltInRegistries.ITEM, key, new Item(new Item.Properties().setId(key)));
	}

	/**
	 * The block and its item share one id, so the item key and the block key differ only by
	 * registry; the item stacks to 1.
	 */
	private static Block bowlBlock(String name) {
		Identifier id = Identifier.fromNamespaceAndPath("ixtarex", name);
		ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, id);
		ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, id);
		Block block = Registry.register(BuiltInRegistries.BLOCK, key, new GroundAllspiceBowlBlock(
				BlockBehaviour.Properties.of().strength(0.5F).sound(SoundType.WOOD).noOcclusion().setId(key)));
		Registry.register(BuiltInRegistries.ITEM, itemKey,
				new BlockItem(block, new Item.Properties().setId(itemKey).stacksTo(1)));
		return block;
	}

	/**
	 * Hardness 2 and blast resistance 6, metal sounds, and the block drops only when mined with a
	 * suitable tool; the item takes the block's description key.
	 */
	private static Block potBlock(String name) {
		Identifier id = Identifier.fromNamespaceAndPath("ixtarex", name);
		ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, id);
		ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, id);
		Block block = Registry.register(BuiltInRegistries.BLOCK, key, new BlanchingPotBlock(
				BlockBehaviour.Properties.of().strength(2.0F, 6.0F).sound(SoundType.METAL).noOcclusion()
						.requiresCorrectToolForDrops().setId(key)));
		Registry.register(BuiltInRegistries.ITEM, itemKey,
				new BlockItem(block, new Item.Properties().setId(itemKey).useBlockDescriptionPrefix()));
		return block;
	}

	static {
		ResourceKey<Block> plantKey = ResourceKey.create(Registries.BLOCK, PLANT_ID);
		// Random ticks drive the plant's growth and its refill check, and noCollision lets
		// entities walk through it.
		PEPPER_PLANT = Registry.register(BuiltInRegistries.BLOCK, plantKey, new PepperPlantBlock(
				BlockBehaviour.Properties.of().noCollision().randomTicks().instabreak()
						.sound(SoundType.CROP).setId(plantKey)));
		ResourceKey<Item> peppercornKey = ResourceKey.create(Registries.ITEM,
				Identifier.fromNamespaceAndPath("ixtarex", "green_peppercorns"));
		// The peppercorn item is tied to the plant block, so it is created only after PEPPER_PLANT
		// is assigned.
		GREEN_PEPPERCORNS = Registry.register(BuiltInRegistries.ITEM, peppercornKey,
				new PepperPlantItem(PEPPER_PLANT, new Item.Properties().setId(peppercornKey)));
	}

	/**
	 * Calling this also triggers class initialization, so every registration above has run before
	 * the biome and tab hooks are added.
	 */
	public static void init() {
		BiomeModifications.addFeature(BiomeSelectors.tag(BiomeTags.IS_JUNGLE),
				GenerationStep.Decoration.VEGETAL_DECORATION, PATCH_PLACED);
		// Green peppercorns are listed both here and in the ingredients tab.
		CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.NATURAL_BLOCKS)
				.register(entries -> entries.accept(GREEN_PEPPERCORNS));
		CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.INGREDIENTS).register(entries -> {
			entries.accept(GREEN_PEPPERCORNS);
			entries.accept(BLANCHED_PEPPERCORNS);
			entries.accept(BLACK_PEPPERCORNS);
			entries.accept(ROTTEN_PEPPERCORNS);
			entries.accept(GROUND_PEPPER_BOWL);
		});
		CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.FUNCTIONAL_BLOCKS)
				.register(entries -> entries.accept(BLANCHING_POT.asItem()));
	}
}
