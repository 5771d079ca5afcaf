/*
 * Registers the coriander plant block, its seed item, its leaves item and the feature type that
 * scatters the plant. These registrations run in static field initializers, so they happen when
 * the class is first loaded. init then adds the patch feature to jungle biomes and puts the items
 * into two creative tabs. Field order matters here: the seeds item is built from CORIANDER_PLANT,
 * so the block has to be registered first.
 */
package pl.ixtarex;

import com.mojang.serialization.MapCodec;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class CorianderBlocks {
    private CorianderBlocks() { }

    /**
     * One identifier serves both as the registry key and as the block's own setId key, so the two
     * always agree.
     */
    public static final Identifier PLANT_ID =
        Identifier.fromNamespaceAndPath("ixtarex", "coriander_plant");

    /**
     * This is only a key. Nothing here creates the placed feature itself, which has to exist under
     * this id in the placed-feature registry.
     */
    public static final ResourceKey<PlacedFeature> PATCH_PLACED =
        ResourceKey.create(Registries.PLACED_FEATURE,
            Identifier.fromNamespaceAndPath("ixtarex", "coriander_patch"));

    /**
     * Uses the same path as PATCH_PLACED but lives in the feature-type registry, so the two ids
     * don't clash.
     */
    public static final MapCodec<CorianderFeature> PATCH_FEATURE =
        Registry.register(BuiltInRegistries.FEATURE_TYPE,
            Identifier.fromNamespaceAndPath("ixtarex", "coriander_patch"),
            CorianderFeature.CODEC);

    /**
     * setId repeats the exact key the block is registered under, because the properties need that
     * key before the block is constructed.
     */
    public static final Block CORIANDER_PLANT = Registry.register(
        BuiltInRegistries.BLOCK,
        ResourceKey.create(Registries.BLOCK, PLANT_ID),
        new CorianderPlantBlock(BlockBehaviour.Properties.of()
            .noCollision()
            .randomTicks()
            .instabreak()
            .sound(SoundType.CROP)
            .setId(ResourceKey.create(Registries.BLOCK, PLANT_ID))));

    /**
     * The trailing 0 is the AGE value that CorianderPlantItem forces on the plant when the seeds
     * are placed.
     */
    public static final Item CORIANDER_SEEDS = Registry.register(
        BuiltInRegistries.ITEM,
        ResourceKey.create(Registries.ITEM,
            Identifier.fromNamespaceAndPath("ixtarex", "coriander_seeds")),
        new CorianderPlantItem(CORIANDER_PLANT, new Item.Properties()
            .setId(ResourceKey.create(Registries.ITEM,
                Identifier.fromNamespaceAndPath("ixtarex", "coriander_seeds"))), 0));

    public static final Item CORIANDER_LEAVES = Registry.register(
        BuiltInRegistries.ITEM,
        ResourceKey.create(Registries.ITEM,
            Identifier.fromNamespaceAndPath("ixtarex", "coriander_leaves")),
        new CorianderLeavesItem(new Item.Properties()
            .setId(ResourceKey.create(Registries.ITEM,
                Identifier.fromNamespaceAndPath("ixtarex", "coriander_leaves")))));

    /**
     * Hooks the jungle feature and the creative-tab entries into Fabric events, so this has to be
     * called during mod setup.
     */
    public static void init() {
        // Only biomes in the jungle tag get the patch, which is placed in the vegetal decoration
        // step.
        BiomeModifications.addFeature(
            BiomeSelectors.tag(BiomeTags.IS_JUNGLE),
            GenerationStep.Decoration.VEGETAL_DECORATION,
            PATCH_PLACED);

        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.NATURAL_BLOCKS)
            .register(entries -> entries.accept(CORIANDER_SEEDS));

        // The seeds are listed in both tabs, while the leaves appear only under ingredients.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.INGREDIENTS)
            .register(entries -> {
                entries.accept(CORIANDER_SEEDS);
                entries.accept(CORIANDER_LEAVES);
            });
    }
}
