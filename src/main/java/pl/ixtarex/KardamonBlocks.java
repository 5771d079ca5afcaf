/*
 * Registers the kardamon content in field order: the patch feature type, the Refreshment effect,
 * the plant block, the seed and spice items, three bowl blocks, and three bowl items that step
 * down from three plantings to an empty bowl. Calling init() forces that static initialization
 * first. It then hooks jungle generation, gives the seeds food and an effect, and lists items in
 * creative tabs. The order of the fields matters because later registrations read earlier ones.
 */
package pl.ixtarex;

import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.item.v1.DefaultItemComponentEvents;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.item.consume_effects.ApplyStatusEffectsConsumeEffect;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class KardamonBlocks {
    private KardamonBlocks() {}

    /**
     * Shared by the block's registry key and its properties id, so the two stay equal.
     */
    public static final Identifier PLANT_ID = Identifier.fromNamespaceAndPath("ixtarex", "kardamon_plant");

    /**
     * Only a key: init() hands it to the biome modification, which resolves the placed feature by
     * this name. It shares its path with PATCH_FEATURE but sits in a different registry, so the
     * two do not collide.
     */
    public static final ResourceKey<PlacedFeature> PATCH_PLACED = ResourceKey.create(
            Registries.PLACED_FEATURE, Identifier.fromNamespaceAndPath("ixtarex", "kardamon_patch"));

    /**
     * Registering the codec makes KardamonFeature available as a feature type under this id.
     */
    public static final MapCodec<KardamonFeature> PATCH_FEATURE = Registry.register(
            BuiltInRegistries.FEATURE_TYPE,
            Identifier.fromNamespaceAndPath("ixtarex", "kardamon_patch"),
            KardamonFeature.CODEC);

    /**
     * Kept as a Holder because the MobEffectInstance built in init() and in KardamonBowlItem take
     * a Holder.
     */
    public static final Holder<MobEffect> REFRESHMENT =
            Registry.registerForHolder(
                    BuiltInRegistries.MOB_EFFECT,
                    Identifier.fromNamespaceAndPath("ixtarex", "refreshment"),
                    new RefreshmentEffect());

    /**
     * Length of the effect from eating seeds: 900 ticks at 20 per second is 45 seconds, the same
     * as the full bowl's 45 * 20.
     */
    public static final int REFRESHMENT_TICKS = 900;

    /**
     * Must be set before KARDAMON_SEEDS, which passes this block to its item. Random ticks drive
     * growth and the soil check in KardamonPlantBlock.randomTick.
     */
    public static final Block KARDAMON_PLANT = Registry.register(
            BuiltInRegistries.BLOCK,
            ResourceKey.create(Registries.BLOCK, PLANT_ID),
            new KardamonPlantBlock(BlockBehaviour.Properties.of()
                    .noCollision()
                    .randomTicks()
                    .instabreak()
                    .sound(SoundType.CROP)
                    .setId(ResourceKey.create(Registries.BLOCK, PLANT_ID))));

    /**
     * Age 0 makes planted seeds start as a fresh sprout through
     * KardamonPlantItem.getPlacementState. The identifier is built twice, once for the key and
     * once for setId, and both copies must match.
     */
    public static final Item KARDAMON_SEEDS = Registry.register(
            BuiltInRegistries.ITEM,
            ResourceKey.create(Registries.ITEM,
                    Identifier.fromNamespaceAndPath("ixtarex", "kardamon_seeds")),
            new KardamonPlantItem(KARDAMON_PLANT, new Item.Properties()
                    .setId(ResourceKey.create(Registries.ITEM,
                            Identifier.fromNamespaceAndPath("ixtarex", "kardamon_seeds"))), 0));

    /**
     * A plain item; a fully grown plant drops it in KardamonPlantBlock.dropHarvest.
     */
    public static final Item KARDAMON_MALABARSKI = Registry.register(
            BuiltInRegistries.ITEM,
            ResourceKey.create(Registries.ITEM,
                    Identifier.fromNamespaceAndPath("ixtarex", "kardamon_malabarski")),
            new Item(new Item.Properties()
                    .setId(ResourceKey.create(Registries.ITEM,
                            Identifier.fromNamespaceAndPath("ixtarex", "kardamon_malabarski")))));

    public static final Item KARDAMON_WYSUSZONY = Registry.register(
            BuiltInRegistries.ITEM,
            ResourceKey.create(Registries.ITEM,
                    Identifier.fromNamespaceAndPath("ixtarex", "kardamon_wysuszony")),
            new Item(new Item.Properties()
                    .setId(ResourceKey.create(Registries.ITEM,
                            Identifier.fromNamespaceAndPath("ixtarex", "kardamon_wysuszony")))));

    public static final Item KARDAMON_ZGNILY = Registry.register(
            BuiltInRegistries.ITEM,
            ResourceKey.create(Registries.ITEM,
                    Identifier.fromNamespaceAndPath("ixtarex", "kardamon_zgnily")),
            new Item(new Item.Properties()
                    .setId(ResourceKey.create(Registries.ITEM,
                            Identifier.fromNamespaceAndPath("ixtarex", "kardamon_zgnily")))));

    // Każde posadzenie z miseczki zmniejsza jej zawartość: W_MISECZCE -> _2 -> _1 -> pusta miska.
    private static Block bowlBlock(String name, double height) {
        // One key serves both registration and setId, so the block's id cannot drift from where it
        // is registered. The height is passed to the bowl block unchanged.
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK,
                Identifier.fromNamespaceAndPath("ixtarex", name));
        return Registry.register(
                BuiltInRegistries.BLOCK,
                key,
                new GroundAllspiceBowlBlock(BlockBehaviour.Properties.of()
                        .strength(0.5f)
                        .sound(SoundType.WOOD)
                        .noOcclusion()
                        .setId(key), height));
    }

    /**
     * Heights fall with the fill level: the full bowl gets 8.5, then 7.5 and 6.0. These fields
     * must exist before any bowl item resolves its block supplier.
     */
    public static final Block KARDAMON_BOWL_BLOCK_3 = bowlBlock("kardamon_bowl", 8.5);
    public static final Block KARDAMON_BOWL_BLOCK_2 = bowlBlock("kardamon_bowl_2", 7.5);
    public static final Block KARDAMON_BOWL_BLOCK_1 = bowlBlock("kardamon_bowl_1", 6.0);

    /**
     * Builds an edible bowl that stacks to one. Eating any stage returns an empty bowl, gives 2
     * nutrition and grants Refreshment for the given seconds. remaining feeds the item's bar,
     * nextSupplier gives the item left after planting, and blockSupplier gives the block placed on
     * a sneaking use.
     */
    private static Item bowlItem(String name, int remaining, int seconds, Supplier<Item> nextSupplier,
                                 Supplier<Block> blockSupplier) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM,
                Identifier.fromNamespaceAndPath("ixtarex", name));
        return Registry.register(
                BuiltInRegistries.ITEM,
                key,
                new KardamonBowlItem(new Item.Properties()
                        .stacksTo(1)
                        .usingConvertsTo(Items.BOWL)
                        .food(new FoodProperties.Builder()
                                .nutrition(2)
                                .saturationModifier(0.2F)
                                .alwaysEdible()
                                .build(), Consumables.defaultFood().build())
                        .setId(key), remaining, seconds, nextSupplier, blockSupplier));
    }

    /**
     * The suppliers delay each lookup until the item is used. The last stage passes null for next,
     * which KardamonBowlItem.useOn turns into a plain bowl. The chain runs from full (3 plantings,
     * 45 s) to _2 (2, 25 s), then _1 (1, 10 s), then an empty bowl.
     */
    public static final Item KARDAMON_W_MISECZCE_1 = bowlItem("kardamon_w_miseczce_1", 1, 10, null,
            () -> KARDAMON_BOWL_BLOCK_1);
    public static final Item KARDAMON_W_MISECZCE_2 = bowlItem("kardamon_w_miseczce_2", 2, 25, () -> KARDAMON_W_MISECZCE_1,
            () -> KARDAMON_BOWL_BLOCK_2);
    public static final Item KARDAMON_W_MISECZCE = bowlItem("kardamon_w_miseczce", 3, 45, () -> KARDAMON_W_MISECZCE_2,
            () -> KARDAMON_BOWL_BLOCK_3);

    /**
     * Call once at mod initialization. Because this is a static method, calling it first runs the
     * class's static initialization, so every registration above is done before these listeners
     * are added.
     */
    public static void init() {
        // Spawns kardamon patches in every biome tagged as jungle, during vegetation decoration.
        BiomeModifications.addFeature(
                BiomeSelectors.tag(BiomeTags.IS_JUNGLE),
                GenerationStep.Decoration.VEGETAL_DECORATION,
                PATCH_PLACED);

        // Adds components to the seeds: food with 1 nutrition and 0.1 saturation that is always
        // edible, plus a consumable that applies Refreshment for REFRESHMENT_TICKS at amplifier 0.
        DefaultItemComponentEvents.MODIFY.register(context -> {
            FoodProperties food = new FoodProperties.Builder()
                    .nutrition(1)
                    .saturationModifier(0.1F)
                    .alwaysEdible()
                    .build();

            Consumable consumable = Consumables.defaultFood()
                    .onConsume(new ApplyStatusEffectsConsumeEffect(
                            new MobEffectInstance(REFRESHMENT, REFRESHMENT_TICKS, 0)))
                    .build();

            context.modify(KARDAMON_SEEDS, builder -> builder
                    .set(DataComponents.FOOD, food)
                    .set(DataComponents.CONSUMABLE, consumable));
        });

        // The seeds appear in both the natural blocks tab and the ingredients tab. Of the bowls,
        // only the full stage is listed; the partial stages come from planting.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.NATURAL_BLOCKS)
                .register(entries -> entries.accept(KARDAMON_SEEDS));
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.INGREDIENTS)
                .register(entries -> {
                    entries.accept(KARDAMON_SEEDS);
                    entries.accept(KARDAMON_MALABARSKI);
                    entries.accept(KARDAMON_WYSUSZONY);
                    entries.accept(KARDAMON_ZGNILY);
                    entries.accept(KARDAMON_W_MISECZCE);
                });
    }
}
