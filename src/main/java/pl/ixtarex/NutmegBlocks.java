/*
 * Registers the nutmeg content when the class is first loaded: the tree feature type, the keys for
 * the configured and placed tree, the sapling grower, the blocks and the items. Static fields are
 * initialized in textual order, so each one may only use fields declared above it: the grower
 * needs TREE_CONFIGURED, the sapling needs the grower, and the seed items need their placed
 * blocks. Calling init() forces that loading first, then adds the tree to jungle biomes and fills
 * two creative tabs.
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
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.grower.TreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/**
 * Nutmeg tree content: the tree feature and grower, trunk and leaf blocks,
 * hanging fruits, placeable nutmeg pieces and the nutmeg items.
 */
public final class NutmegBlocks {

    private NutmegBlocks() {
    }

    //-------------------------------------------------------------------
    // Naturally generating tree (biome features).
    //-------------------------------------------------------------------
    public static final Identifier TREE_ID = Identifier.fromNamespaceAndPath("ixtarex", "nutmeg_tree");
    /**
     * Only keys are created here; the configured and placed tree share TREE_ID with the feature
     * type and are referred to by these keys.
     */
    public static final ResourceKey<Feature> TREE_CONFIGURED = ResourceKey.create(Registries.FEATURE, TREE_ID);
    public static final ResourceKey<PlacedFeature> TREE_PLACED = ResourceKey.create(Registries.PLACED_FEATURE, TREE_ID);
    /**
     * Registers the tree codec as a feature type under TREE_ID; the field keeps the returned
     * codec.
     */
    public static final MapCodec<NutmegTreeFeature> TREE_FEATURE =
            Registry.register(BuiltInRegistries.FEATURE_TYPE, TREE_ID, NutmegTreeFeature.CODEC);
    /**
     * Built from TREE_CONFIGURED, so it must stay below that field; NUTMEG_SAPLING reads this
     * grower and must stay below it, or it would receive null.
     */
    public static final TreeGrower NUTMEG_GROWER =
            new TreeGrower("nutmeg", WeightedList.of(TREE_CONFIGURED), WeightedList.of(), WeightedList.of(), TREE_CONFIGURED);

    //-------------------------------------------------------------------
    // Blocks
    //-------------------------------------------------------------------
    public static final Block NUTMEG_LOG = register("nutmeg_log", RotatedPillarBlock::new,
            BlockBehaviour.Properties.of().strength(2.0F).sound(SoundType.WOOD));
    /**
     * Same properties as the plain log; NutmegLeavesBlock.isLog counts both logs as trunk when it
     * looks for a tree's fruits.
     */
    public static final Block STRIPPED_NUTMEG_LOG = register("stripped_nutmeg_log", RotatedPillarBlock::new,
            BlockBehaviour.Properties.of().strength(2.0F).sound(SoundType.WOOD));
    /**
     * The leaves tick randomly so that NutmegLeavesBlock can hang fruit; 0.01F is the particle
     * chance passed to its parent class.
     */
    public static final Block NUTMEG_LEAVES = register("nutmeg_leaves", p -> new NutmegLeavesBlock(0.01F, p),
            BlockBehaviour.Properties.of().strength(0.2F).sound(SoundType.GRASS)
                    .randomTicks().noOcclusion());
    /**
     * No collision and instant breaking; random ticks drive its growth through the grower.
     */
    public static final Block NUTMEG_SAPLING = register("nutmeg_sapling", p -> new NutmegSaplingBlock(NUTMEG_GROWER, p),
            BlockBehaviour.Properties.of().noCollision().randomTicks().instabreak()
                    .sound(SoundType.GRASS));

    /**
     * No block item; the fruit only appears when leaves place it and ages through its own random
     * ticks.
     */
    public static final Block HANGING_NUTMEG_FRUIT = registerNoItem("hanging_nutmeg_fruit", NutmegFruitBlock::new,
            BlockBehaviour.Properties.of().noCollision().randomTicks().instabreak()
                    .sound(SoundType.GRASS));

    // Placed forms of the nutmeg pieces (no block items of their own).
    public static final Block PLACED_NUTMEG_SEED = registerNoItem("placed_nutmeg_seed",
            p -> new NutmegSeedBlock(p, false),
            BlockBehaviour.Properties.of().noOcclusion().instabreak().sound(SoundType.WOOD));
    /**
     * Same block class as the seed, with the flag set to true for the bare form.
     */
    public static final Block PLACED_NUTMEG_SEED_BARE = registerNoItem("placed_nutmeg_seed_bare",
            p -> new NutmegSeedBlock(p, true),
            BlockBehaviour.Properties.of().noOcclusion().instabreak().sound(SoundType.WOOD));
    public static final Block PLACED_NUTMEG_KERNEL = registerNoItem("placed_nutmeg_kernel", NutmegKernelBlock::new,
            BlockBehaviour.Properties.of().noOcclusion().instabreak().sound(SoundType.WOOD));
    public static final Block PLACED_DRIED_NUTMEG = registerNoItem("placed_dried_nutmeg", DriedNutmegBlock::new,
            BlockBehaviour.Properties.of().noOcclusion().instabreak().sound(SoundType.WOOD));

    //-------------------------------------------------------------------
    // Items
    //-------------------------------------------------------------------
    // Items that place their placed form back as a block.
    public static final Item NUTMEG_SEED = registerSeedItem("nutmeg_seed", PLACED_NUTMEG_SEED);
    /**
     * Each seed item is a BlockItem for an already registered placed block, so using the item
     * places that block.
     */
    public static final Item NUTMEG_SEED_BARE = registerSeedItem("nutmeg_seed_bare", PLACED_NUTMEG_SEED_BARE);
    public static final Item NUTMEG_KERNEL = registerSeedItem("nutmeg_kernel", PLACED_NUTMEG_KERNEL);
    public static final Item DRIED_NUTMEG = registerSeedItem("dried_nutmeg", PLACED_DRIED_NUTMEG);

    /**
     * Plain items with no block; NutmegEffects gives some of them food components later.
     */
    public static final Item NUTMEG_MACE = registerItem("nutmeg_mace");
    public static final Item DRIED_MACE = registerItem("dried_mace");
    public static final Item ROTTEN_MACE = registerItem("rotten_mace");
    public static final Item ROTTEN_NUTMEG = registerItem("rotten_nutmeg");
    /** Pops out when a Fruit ripens. */
    public static final Item NUTMEG_HUSK = registerItem("nutmeg_husk");

    /**
     * The item id (for example "nutmeg_seed") differs from the placed block's id
     * ("placed_nutmeg_seed"), and without useBlockDescriptionPrefix the item is named from its own
     * id.
     */
    private static Item registerSeedItem(String name, Block placed) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("ixtarex", name));
        return Registry.register(BuiltInRegistries.ITEM, key,
                new BlockItem(placed, new Item.Properties().setId(key)));
    }

    /**
     * The key is set on the properties before the Item is built, so the item carries its id from
     * construction.
     */
    private static Item registerItem(String name) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("ixtarex", name));
        return Registry.register(BuiltInRegistries.ITEM, key,
                new Item(new Item.Properties().setId(key)));
    }

    /**
     * The properties get the block key before the factory runs, so the block is built with its id
     * set; no item is created.
     */
    private static Block registerNoItem(String name, Function<BlockBehaviour.Properties, Block> factory, BlockBehaviour.Properties props) {
        ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("ixtarex", name));
        return Registry.register(BuiltInRegistries.BLOCK, blockKey, factory.apply(props.setId(blockKey)));
    }

    /**
     * Uses one id for both the block and its item, so for example "nutmeg_log" names both.
     */
    private static Block register(String name, Function<BlockBehaviour.Properties, Block> factory, BlockBehaviour.Properties props) {
        Identifier id = Identifier.fromNamespaceAndPath("ixtarex", name);
        ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, id);
        ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, id);
        // The block is registered first because the BlockItem below wraps it;
        // useBlockDescriptionPrefix gives the item the block's name.
        Block block = Registry.register(BuiltInRegistries.BLOCK, blockKey, factory.apply(props.setId(blockKey)));
        Registry.register(BuiltInRegistries.ITEM, itemKey,
                new BlockItem(block, new Item.Properties().setId(itemKey).useBlockDescriptionPrefix()));
        return block;
    }

    /**
     * Because init() is static, calling it initializes the class, which runs every registration
     * above before the biome and tab hooks are added.
     */
    public static void init() {
        // Nutmeg trees generate in jungle biomes.
        BiomeModifications.addFeature(BiomeSelectors.tag(BiomeTags.IS_JUNGLE),
                GenerationStep.Decoration.VEGETAL_DECORATION, TREE_PLACED);

        // Adds the nine loose nutmeg items, in this order, to the ingredients tab; the placed
        // blocks and the fruit have no items and do not appear.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.INGREDIENTS).register((FabricCreativeModeTabOutput entries) -> {
            entries.accept(NUTMEG_SEED);
            entries.accept(NUTMEG_SEED_BARE);
            entries.accept(NUTMEG_MACE);
            entries.accept(NUTMEG_KERNEL);
            entries.accept(DRIED_NUTMEG);
            entries.accept(DRIED_MACE);
            entries.accept(ROTTEN_MACE);
            entries.accept(ROTTEN_NUTMEG);
            entries.accept(NUTMEG_HUSK);
        });
        // asItem() returns the BlockItem that register() created for each of these four blocks.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.NATURAL_BLOCKS).register((FabricCreativeModeTabOutput entries) -> {
            entries.accept(NUTMEG_LOG.asItem());
            entries.accept(STRIPPED_NUTMEG_LOG.asItem());
            entries.accept(NUTMEG_LEAVES.asItem());
            entries.accept(NUTMEG_SAPLING.asItem());
        });
    }
}
