/*
 * Registers the star anise content under the ixtarex namespace: a tree feature type with keys for
 * its configured and placed forms, a sapling grower, log, leaf and sapling blocks each paired with
 * a block item, plain ingredient items, and two bowl blocks. All registration runs in the static
 * field initializers, in declaration order, when the class first loads. init then hooks the
 * dried-item shatter logic, adds the placed tree to jungle-tagged biomes during vegetal
 * decoration, and appends the items to two creative tabs.
 */
package pl.ixtarex;

import com.mojang.serialization.MapCodec;

import java.util.function.Function;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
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
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.grower.TreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class StarAniseBlocks {

    private StarAniseBlocks() {
    }

    /**
     * One id is shared by the feature type and both feature keys; the keys only name entries, so
     * matching configured and placed entries must exist under this id when they are looked up.
     */
    public static final Identifier TREE_ID = Identifier.fromNamespaceAndPath("ixtarex", "star_anise_tree");
    public static final ResourceKey<Feature> TREE_CONFIGURED =
            ResourceKey.create(Registries.FEATURE, TREE_ID);
    public static final ResourceKey<PlacedFeature> TREE_PLACED =
            ResourceKey.create(Registries.PLACED_FEATURE, TREE_ID);
    public static final MapCodec<StarAniseTreeFeature> TREE_FEATURE =
            Registry.register(BuiltInRegistries.FEATURE_TYPE, TREE_ID, StarAniseTreeFeature.CODEC);
    /**
     * Must stay declared above STAR_ANISE_SAPLING, because the sapling factory runs immediately
     * inside register and would otherwise receive a null grower.
     */
    public static final TreeGrower STAR_ANISE_GROWER = new TreeGrower(
            "star_anise",
            WeightedList.of(TREE_CONFIGURED),
            WeightedList.of(),
            WeightedList.of(),
            TREE_CONFIGURED);

    /**
     * isLog in the leaves block treats both log kinds as one trunk.
     */
    public static final Block STAR_ANISE_LOG = register("star_anise_log", RotatedPillarBlock::new,
            BlockBehaviour.Properties.of().strength(2f).sound(SoundType.WOOD));
    public static final Block STRIPPED_STAR_ANISE_LOG = register("stripped_star_anise_log", RotatedPillarBlock::new,
            BlockBehaviour.Properties.of().strength(2f).sound(SoundType.WOOD));
    /**
     * The block's stage growth runs in randomTick, which needs randomTicks in these properties.
     */
    public static final Block STAR_ANISE_LEAVES = register("star_anise_leaves",
            p -> new StarAniseLeavesBlock(0.01f, p),
            BlockBehaviour.Properties.of()
                    .strength(0.2f).sound(SoundType.GRASS).randomTicks().noOcclusion());
    public static final Block STAR_ANISE_SAPLING = register("star_anise_sapling",
            p -> new SaplingBlock(STAR_ANISE_GROWER, p),
            BlockBehaviour.Properties.of()
                    .noCollision().randomTicks().instabreak().sound(SoundType.GRASS));

    public static final Item STAR_ANISE_GREEN = registerItem("star_anise_green");
    public static final Item STAR_ANISE_DRIED = registerItem("star_anise_dried");
    public static final Item ROTTEN_STAR_ANISE = registerItem("rotten_star_anise");
    public static final Item STAR_ANISE_SEED = registerItem("star_anise_seed");

    /**
     * Bowl blocks use registerBowlBlock because their item stacks to one and their block takes a
     * height, 7.0 for both here.
     */
    public static final Block STAR_ANISE_SEEDS_BOWL_BLOCK = registerBowlBlock("star_anise_seeds_bowl", 7.0);
    /**
     * Read only after registerBowlBlock has registered the BlockItem that asItem resolves to.
     */
    public static final Item STAR_ANISE_SEEDS_BOWL = STAR_ANISE_SEEDS_BOWL_BLOCK.asItem();
    public static final Block STAR_ANISE_POWDER_BLOCK = registerBowlBlock("star_anise_powder", 7.0);
    public static final Item STAR_ANISE_POWDER = STAR_ANISE_POWDER_BLOCK.asItem();

    /**
     * Registers a GroundAllspiceBowlBlock with the given height and a BlockItem capped at one per
     * stack, both under the same id. Unlike register, the item does not take the block's
     * description prefix.
     */
    private static Block registerBowlBlock(String name, double height) {
        Identifier id = Identifier.fromNamespaceAndPath("ixtarex", name);
        ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, id);
        ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, id);
        Block block = Registry.register(BuiltInRegistries.BLOCK, blockKey,
                new GroundAllspiceBowlBlock(BlockBehaviour.Properties.of()
                        .strength(0.5f).sound(SoundType.WOOD).noOcclusion().setId(blockKey), height));
        Registry.register(BuiltInRegistries.ITEM, itemKey,
                new BlockItem(block, new Item.Properties().setId(itemKey).stacksTo(1)));
        return block;
    }

    private static Item registerItem(String name) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM,
                Identifier.fromNamespaceAndPath("ixtarex", name));
        return Registry.register(BuiltInRegistries.ITEM, key, new Item(new Item.Properties().setId(key)));
    }

    /**
     * The block key is set on the properties before the factory builds the block. A same-id item
     * is then registered that takes its name from the block's description.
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
     * Each call registers every event listener again. Referencing this class here also runs all of
     * the field registrations above.
     */
    public static void init() {
        StarAniseShatter.register();
        BiomeModifications.addFeature(
                BiomeSelectors.tag(BiomeTags.IS_JUNGLE),
                GenerationStep.Decoration.VEGETAL_DECORATION,
                TREE_PLACED);

        // The six items are appended to the ingredients tab and the four block items to the
        // natural blocks tab, in this order.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.INGREDIENTS)
                .register(entries -> {
                    entries.accept(STAR_ANISE_GREEN);
                    entries.accept(STAR_ANISE_DRIED);
                    entries.accept(ROTTEN_STAR_ANISE);
                    entries.accept(STAR_ANISE_SEED);
                    entries.accept(STAR_ANISE_SEEDS_BOWL);
                    entries.accept(STAR_ANISE_POWDER);
                });
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.NATURAL_BLOCKS)
                .register(entries -> {
                    entries.accept(STAR_ANISE_LOG.asItem());
                    entries.accept(STRIPPED_STAR_ANISE_LOG.asItem());
                    entries.accept(STAR_ANISE_LEAVES.asItem());
                    entries.accept(STAR_ANISE_SAPLING.asItem());
                });
    }

}
