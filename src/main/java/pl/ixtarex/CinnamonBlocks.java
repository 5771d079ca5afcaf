/*
 * Registers the cinnamon content under the ixtarex namespace: a tree feature type, a sapling
 * grower, four wood and plant blocks with their block items, three items and a bowl block with its
 * item. Every registration runs in static initializers, top to bottom, when the class is first
 * loaded. Later initializers read earlier fields, so the field order matters. init then adds the
 * placed tree to jungle biomes and lists the items in two creative tabs.
 */
package pl.ixtarex;

import com.mojang.serialization.MapCodec;

import java.util.function.Function;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTabOutput;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BiomeTags;
import net.minecraft.util.random.WeightedList;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.item.consume_effects.ApplyStatusEffectsConsumeEffect;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.TintedParticleLeavesBlock;
import net.minecraft.world.level.block.grower.TreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class CinnamonBlocks {
	private CinnamonBlocks() {
	}

	/**
	 * One identifier names the feature type, the configured feature key and the placed feature
	 * key, so all three are looked up as ixtarex:cinnamon_tree.
	 */
	public static final Identifier TREE_ID = Identifier.fromNamespaceAndPath("ixtarex", "cinnamon_tree");
	public static final ResourceKey<Feature> TREE_CONFIGURED = ResourceKey.create(Registries.FEATURE, TREE_ID);
	public static final ResourceKey<PlacedFeature> TREE_PLACED = ResourceKey.create(Registries.PLACED_FEATURE, TREE_ID);

	public static final MapCodec<CinnamonTreeFeature> TREE_FEATURE = Registry.register(
		BuiltInRegistries.FEATURE_TYPE, TREE_ID, CinnamonTreeFeature.CODEC);

	/**
	 * Must be initialized before CINNAMON_SAPLING, whose factory reads it while register runs. The
	 * configured tree key is the only entry of the first weighted list and is also the last
	 * argument.
	 */
	public static final TreeGrower CINNAMON_GROWER = new TreeGrower(
		"cinnamon",
		WeightedList.of(TREE_CONFIGURED),
		WeightedList.of(),
		WeightedList.of(),
		TREE_CONFIGURED
	);

	public static final Block CINNAMON_LOG = register("cinnamon_log", RotatedPillarBlock::new,
		BlockBehaviour.Properties.of().strength(2.0F).sound(SoundType.WOOD));
	public static final Block STRIPPED_CINNAMON_LOG = register("stripped_cinnamon_log", RotatedPillarBlock::new,
		BlockBehaviour.Properties.of().strength(2.0F).sound(SoundType.WOOD));
	public static final Block CINNAMON_LEAVES = register("cinnamon_leaves",
		p -> new TintedParticleLeavesBlock(0.01f, p),
		BlockBehaviour.Properties.of().strength(0.2F).sound(SoundType.GRASS).randomTicks().noOcclusion());
	/**
	 * randomTicks is what gives the sapling the chance to grow through CINNAMON_GROWER;
	 * noCollision and instabreak make it walk-through and break in one hit.
	 */
	public static final Block CINNAMON_SAPLING = register("cinnamon_sapling",
		p -> new SaplingBlock(CINNAMON_GROWER, p),
		BlockBehaviour.Properties.of().noCollision().randomTicks().instabreak().sound(SoundType.GRASS));

	public static final Item WET_CINNAMON = registerItem("wet_cinnamon");
	public static final Item CINNAMON = registerItem("cinnamon",
		new Item.Properties().food(
			new FoodProperties.Builder().nutrition(2).saturationModifier(0.2f).alwaysEdible().build(),
			Consumables.defaultFood()
				.onConsume(new ApplyStatusEffectsConsumeEffect(new MobEffectInstance(MobEffects.HASTE, 1200, 0)))
				.onConsume(new ApplyStatusEffectsConsumeEffect(new MobEffectInstance(MobEffects.NAUSEA, 200, 0)))
				.build()));
	public static final Item ROTTEN_CINNAMON = registerItem("rotten_cinnamon",
		new Item.Properties().food(
			new FoodProperties.Builder().nutrition(1).saturationModifier(0.1f).alwaysEdible().build(),
			Consumables.defaultFood()
				.onConsume(new ApplyStatusEffectsConsumeEffect(new MobEffectInstance(MobEffects.NAUSEA, 200, 0)))
				.onConsume(new ApplyStatusEffectsConsumeEffect(new MobEffectInstance(MobEffects.POISON, 100, 0)))
				.build()));

	public static final Block CINNAMON_POWDER_BLOCK = registerBowlBlock("cinnamon_powder");

	/**
	 * Declared after CINNAMON_POWDER_BLOCK; placed above it, the static field would still be null
	 * and asItem would throw a NullPointerException.
	 */
	public static final Item CINNAMON_POWDER = CINNAMON_POWDER_BLOCK.asItem();

	/**
	 * Uses the same id for block and item, but unlike register its item stacks to 1, has no block
	 * description prefix, and the block is always a GroundAllspiceBowlBlock whatever the name.
	 */
	private static Block registerBowlBlock(String name) {
		Identifier id = Identifier.fromNamespaceAndPath("ixtarex", name);
		ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, id);
		ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, id);
		Block block = Registry.register(BuiltInRegistries.BLOCK, blockKey, new GroundAllspiceBowlBlock(
			BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOD).noOcclusion().setId(blockKey)));
		Registry.register(BuiltInRegistries.ITEM, itemKey, new BlockItem(block, new Item.Properties().setId(itemKey).stacksTo(1)));
		return block;
	}

	private static Item registerItem(String name) {
		return registerItem(name, new Item.Properties());
	}

	/**
	 * The key is built first because setId must be applied to the properties before the Item is
	 * constructed.
	 */
	private static Item registerItem(String name, Item.Properties props) {
		ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("ixtarex", name));
		return Registry.register(BuiltInRegistries.ITEM, key, new Item(props.setId(key)));
	}

	/**
	 * The factory receives the properties only after setId, so every block built here already
	 * carries its key. The paired BlockItem shares the id and takes its name from the block
	 * through useBlockDescriptionPrefix.
	 */
	private static Block register(String name, Function<BlockBehaviour.Properties, Block> factory,
			BlockBehaviour.Properties props) {
		Identifier id = Identifier.fromNamespaceAndPath("ixtarex", name);
		ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, id);
		ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, id);
		Block block = Registry.register(BuiltInRegistries.BLOCK, blockKey, factory.apply(props.setId(blockKey)));
		Registry.register(BuiltInRegistries.ITEM, itemKey, new BlockItem(block, new Item.Properties().setId(itemKey).useBlockDescriptionPrefix()));
		return block;
	}

	public static void init() {
		// The placed feature is only referenced by key here, not defined in this class.
		BiomeModifications.addFeature(BiomeSelectors.tag(BiomeTags.IS_JUNGLE),
			GenerationStep.Decoration.VEGETAL_DECORATION, TREE_PLACED);

		CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.INGREDIENTS)
			.register((FabricCreativeModeTabOutput entries) -> {
				entries.accept(WET_CINNAMON);
				entries.accept(CINNAMON);
				entries.accept(ROTTEN_CINNAMON);
				entries.accept(CINNAMON_POWDER);
			});
		CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.NATURAL_BLOCKS)
			.register((FabricCreativeModeTabOutput entries) -> {
				entries.accept(CINNAMON_LOG.asItem());
				entries.accept(STRIPPED_CINNAMON_LOG.asItem());
				entries.accept(CINNAMON_LEAVES.asItem());
				entries.accept(CINNAMON_SAPLING.asItem());
			});
	}
}
