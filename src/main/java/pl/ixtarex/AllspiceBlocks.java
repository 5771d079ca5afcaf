/*
 * Registers the allspice blocks, items, tree feature type and sapling grower as static fields, so
 * the first use of the class runs every registration in declaration order. Blocks go through
 * helpers that build a namespaced key, set it on the properties and register the block, some with
 * a matching item under the same id. init then adds the placed tree feature to jungle biomes and
 * lists the items in two creative tabs. Field order matters because later initializers read
 * earlier fields; for example, the sapling factory reads ALLSPICE_GROWER.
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

public final class AllspiceBlocks {
    private AllspiceBlocks() {}

    /**
     * The same id is reused for the feature type, the configured feature key and the placed
     * feature key.
     */
    public static final Identifier TREE_ID = Identifier.fromNamespaceAndPath("ixtarex", "allspice_tree");
    public static final ResourceKey<Feature<?>> TREE_CONFIGURED = ResourceKey.create(Registries.FEATURE, TREE_ID);
    public static final ResourceKey<PlacedFeature> TREE_PLACED =
            ResourceKey.create(Registries.PLACED_FEATURE, TREE_ID);

    /**
     * Registers the feature type's codec while the class initializes; the returned value is that
     * codec.
     */
    public static final MapCodec<AllspiceTreeFeature> TREE_FEATURE = Registry.register(
            BuiltInRegistries.FEATURE_TYPE, TREE_ID, AllspiceTreeFeature.CODEC);

    /**
     * Both non-empty tree slots refer to TREE_CONFIGURED and the two middle lists are empty. This
     * field must be initialized before ALLSPICE_SAPLING, because register applies the sapling
     * factory at once and it reads this field.
     */
    public static final TreeGrower ALLSPICE_GROWER = new TreeGrower(
            "allspice", WeightedList.of(TREE_CONFIGURED), WeightedList.of(), WeightedList.of(), TREE_CONFIGURED);

    /**
     * RotatedPillarBlock lets the log be placed along any axis; the stripped log uses the same
     * strength and sound.
     */
    public static final Block ALLSPICE_LOG = register("allspice_log", RotatedPillarBlock::new,
            BlockBehaviour.Properties.of().strength(2.0F).sound(SoundType.WOOD));
    public static final Block STRIPPED_ALLSPICE_LOG = register("stripped_allspice_log", RotatedPillarBlock::new,
            BlockBehaviour.Properties.of().strength(2.0F).sound(SoundType.WOOD));
    /**
     * 0.01F is the leaves' particle chance. randomTicks is needed for AllspiceLeavesBlock to grow
     * fruit, and noOcclusion keeps neighbouring faces rendered.
     */
    public static final Block ALLSPICE_LEAVES = register("allspice_leaves",
            properties -> new AllspiceLeavesBlock(0.01F, properties),
            BlockBehaviour.Properties.of().strength(0.2F).sound(SoundType.GRASS).randomTicks().noOcclusion());
    public static final Block ALLSPICE_SAPLING = register("allspice_sapling",
            properties -> new AllspiceSaplingBlock(ALLSPICE_GROWER, properties),
            BlockBehaviour.Properties.of().noCollision().randomTicks().instabreak().sound(SoundType.GRASS));

    /**
     * No BlockItem is registered for the fruit; players get ALLSPICE_BERRY from it instead.
     */
    public static final Block HANGING_ALLSPICE_FRUIT = registerNoItem("hanging_allspice_fruit",
            AllspiceFruitBlock::new,
            BlockBehaviour.Properties.of().noCollision().randomTicks().instabreak().sound(SoundType.GRASS));

    public static final Item ALLSPICE_BERRY = registerItem("allspice_berry");
    public static final Item DRIED_ALLSPICE_BERRY = registerItem("dried_allspice_berry");
    public static final Item ROTTEN_ALLSPICE_BERRY = registerItem("rotten_allspice_berry");

    /**
     * The bowl block and its item share one id; GROUND_ALLSPICE_BOWL is read from the block, so it
     * must come after this line.
     */
    public static final Block GROUND_ALLSPICE_BOWL_BLOCK = registerBowlBlock("ground_allspice_bowl");
    public static final Item GROUND_ALLSPICE_BOWL = GROUND_ALLSPICE_BOWL_BLOCK.asItem();

    /**
     * Like register, but it builds the GroundAllspiceBowlBlock itself and limits the item to
     * stacks of 1 instead of using the block description prefix.
     */
    private static Block registerBowlBlock(String name) {
        Identifier id = Identifier.fromNamespaceAndPath("ixtarex", name);
        ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, id);
        ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, id);
        Block block = Registry.register(BuiltInRegistries.BLOCK, blockKey,
                new GroundAllspiceBowlBlock(BlockBehaviour.Properties.of().strength(0.5F).sound(SoundType.WOOD)
                        .noOcclusion().setId(blockKey)));
        Registry.register(BuiltInRegistries.ITEM, itemKey,
                new BlockItem(block, new Item.Properties().setId(itemKey).stacksTo(1)));
        return block;
    }

    private static Item registerItem(String name) {
        return registerItem(name, new Item.Properties());
    }

    private static Item registerItem(String name, Item.Properties props) {
        // setId must be on the properties before the Item is constructed, so the key is built
        // first.
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("ixtarex", name));
        return Registry.register(BuiltInRegistries.ITEM, key, new Item(props.setId(key)));
    }

    /**
     * Registers only the block; the factory receives properties that already carry the block key.
     */
    private static Block registerNoItem(String name, Function<BlockBehaviour.Properties, Block> factory,
                                        BlockBehaviour.Properties props) {
        ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("ixtarex", name));
        return Registry.register(BuiltInRegistries.BLOCK, blockKey, factory.apply(props.setId(blockKey)));
    }

    /**
     * Registers a block and a BlockItem under one id. For example, "allspice_log" yields block and
     * item ixtarex:allspice_log, and useBlockDescriptionPrefix gives the item the block's
     * translated name.
     */
    private static Block register(String name, Function<BlockBehaviour.Properties, Block> factory,
                                  BlockBehaviour.Properties props) {
        Identifier id = Identifier.fromNamespaceAndPath("ixtarex", name);
        ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, id);
        ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, id);
        Block block = Registry.register(BuiltInRegistries.BLOCK, blockKey, factory.apply(props.setId(blockKey)));
        Registry.register(BuiltInRegistries.ITEM, itemKey,
                new BlockItem(block, new Item.Properties().setId(itemKey).useBlockDescriptionPrefix()));
        return block;
    }

    /**
     * Calling this static method forces class initialization, which runs all the registrations
     * above before the biome and tab hooks are added.
     */
    public static void init() {
        // Adds TREE_PLACED to every biome in the jungle tag during the vegetal decoration step.
        BiomeModifications.addFeature(
                BiomeSelectors.tag(BiomeTags.IS_JUNGLE),
                GenerationStep.Decoration.VEGETAL_DECORATION,
                TREE_PLACED);
        // Berries and the bowl go to the ingredients tab; logs, leaves and sapling go to natural
        // blocks. The hanging fruit has no item, so it is not listed.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.INGREDIENTS)
                .register((FabricCreativeModeTabOutput entries) -> {
                    entries.accept(ALLSPICE_BERRY);
                    entries.accept(DRIED_ALLSPICE_BERRY);
                    entries.accept(ROTTEN_ALLSPICE_BERRY);
                    entries.accept(GROUND_ALLSPICE_BOWL);
                });
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.NATURAL_BLOCKS)
                .register((FabricCreativeModeTabOutput entries) -> {
                    entries.accept(ALLSPICE_LOG.asItem());
                    entries.accept(STRIPPED_ALLSPICE_LOG.asItem());
                    entries.accept(ALLSPICE_LEAVES.asItem());
                    entries.accept(ALLSPICE_SAPLING.asItem());
                });
    }
}
