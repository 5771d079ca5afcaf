/*
 * Registers the clove plant block, the items that place it at set growth ages, plain clove items,
 * a world-gen feature type, a status effect and an edible bowl item, then `init` wires them into
 * the game. `init` adds clove patches to jungle biomes, an extra clove pool to village house
 * chests, fuel components for clove and other spice items, a composter handler and an
 * axe-stripping handler, and creative-tab entries. Static fields register in declaration order, so
 * `CLOVE_PLANT` exists before `plantItem` uses it and `SPICINESS` exists before `CLOVES` needs it.
 * `COMPOST_CHANCES` is filled partly at class load and partly by `init`, and the composter handler
 * reads it on every use.
 */
package pl.ixtarex;

import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.MapCodec;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.item.v1.DefaultItemComponentEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.item.consume_effects.ApplyStatusEffectsConsumeEffect;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;

/**
 * Only static members; the private constructor prevents instances.
 */
public final class CloveBlocks {
    private CloveBlocks() {}

    /**
     * The same id names both the block's registry key and the id set in its properties, and the
     * two must match.
     */
    public static final Identifier PLANT_ID = Identifier.fromNamespaceAndPath("ixtarex", "clove_plant");

    /**
     * Random ticks drive growth in `ClovePlantBlock.randomTick`; without `randomTicks()` plants
     * would only grow from bone meal.
     */
    public static final Block CLOVE_PLANT = Registry.register(BuiltInRegistries.BLOCK,
        ResourceKey.create(Registries.BLOCK, PLANT_ID),
        new ClovePlantBlock(BlockBehaviour.Properties.of()
            .noCollision().randomTicks().instabreak().sound(SoundType.CROP)
            .setId(ResourceKey.create(Registries.BLOCK, PLANT_ID))));

    /**
     * The number is the `AGE` the placed plant gets: a clove flower places an age-3 plant, which
     * drops a clove flower again in `dropFlower`, and the same holds for blooming (4) and green
     * (2).
     */
    public static final Item CLOVE_FLOWER = plantItem("clove_flower", 3);
    public static final Item BLOOMING_CLOVE_FLOWER = plantItem("blooming_clove_flower", 4);
    public static final Item GREEN_CLOVE_FLOWER = plantItem("green_clove_flower", 2);

    /**
     * Heads and seeds also place the plant, at age 0, which drops no flower when broken.
     */
    public static final Item CLOVE_HEAD = plantItem("clove_head", 0);
    public static final Item GREEN_CLOVE_HEAD = plantItem("green_clove_head", 0);
    public static final Item CLOVE_SEEDS = plantItem("clove_seeds", 0);
    /**
     * Stems are ordinary items and cannot be placed.
     */
    public static final Item CLOVE_STEM = plainItem("clove_stem");
    public static final Item GREEN_CLOVE_STEM = plainItem("green_clove_stem");

    /**
     * Only the key is built here; the placed feature under ixtarex:clove_patch comes from data and
     * is found by this key when `init` adds it to biomes.
     */
    public static final ResourceKey<PlacedFeature> PATCH_PLACED = ResourceKey.create(
        Registries.PLACED_FEATURE, Identifier.fromNamespaceAndPath("ixtarex", "clove_patch"));
    public static final MapCodec<CloveFeature> PATCH_FEATURE = Registry.register(
        BuiltInRegistries.FEATURE_TYPE, Identifier.fromNamespaceAndPath("ixtarex", "clove_patch"),
        CloveFeature.CODEC);

    /**
     * `registerForHolder` is used because `MobEffectInstance` takes a `Holder`, and this field
     * must come before `CLOVES`, whose initializer reads it.
     */
    public static final Holder<MobEffect> SPICINESS = Registry.registerForHolder(
        BuiltInRegistries.MOB_EFFECT, Identifier.fromNamespaceAndPath("ixtarex", "spiciness"),
        new SpicinessEffect());

    /**
     * Stacks to one and leaves a bowl when eaten; `alwaysEdible` lets a full player eat it, and
     * each serving applies spiciness for 500 ticks at amplifier 1.
     */
    public static final Item CLOVES = Registry.register(BuiltInRegistries.ITEM,
        ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("ixtarex", "cloves")),
        new Item(new Item.Properties()
            .stacksTo(1)
            .usingConvertsTo(Items.BOWL)
            .food(new FoodProperties.Builder()
                .nutrition(2).saturationModifier(0.2F).alwaysEdible().build(),
                Consumables.defaultFood()
                    .onConsume(new ApplyStatusEffectsConsumeEffect(
                        new MobEffectInstance(SPICINESS, 500, 1)))
                    .build())
            .setId(ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("ixtarex", "cloves")))));

    public static final Item ROTTEN_CLOVE = plainItem("rotten_clove");

    /**
     * Maps an item to the chance that adding it to a composter raises the fill level; any item
     * absent from the map is ignored by the composter handler.
     */
    private static final Map<Item, Float> COMPOST_CHANCES =
        new HashMap<>();

    static {
        // Static initializers run in textual order, so every item field above is already assigned
        // when this fills the map.
        initCompost();
    }

    private static void initCompost() {
        COMPOST_CHANCES.put(CLOVE_FLOWER, 1.0F);
        COMPOST_CHANCES.put(GREEN_CLOVE_FLOWER, 1.0F);
        COMPOST_CHANCES.put(BLOOMING_CLOVE_FLOWER, 1.0F);
        COMPOST_CHANCES.put(CLOVES, 1.0F);
        COMPOST_CHANCES.put(CLOVE_HEAD, 0.5F);
        COMPOST_CHANCES.put(GREEN_CLOVE_HEAD, 0.5F);
        COMPOST_CHANCES.put(CLOVE_STEM, 0.5F);
        COMPOST_CHANCES.put(GREEN_CLOVE_STEM, 0.5F);
        // Rotten clove at 0.325 succeeds on roughly one try in three once the composter already
        // holds something.
        COMPOST_CHANCES.put(ROTTEN_CLOVE, 0.325F);
        COMPOST_CHANCES.put(CLOVE_SEEDS, 0.3F);
    }

    // Tries the full fuel component format first, then the shorter one
    private static void fuel(DefaultItemComponentEvents.ModifyContext ctx, Item item, int burnTime) {
        // For burnTime 100 the candidates are {"burn_time":100,"speed_multiplier":1.0} and then
        // {"burn_time":100}; the longer one is tried first and the shorter one is used only if the
        // codec rejects it.
        ctx.modify(item, b -> setFromJson(b, DataComponents.COOKING_FUEL,
            "{\"burn_time\":" + burnTime + ",\"speed_multiplier\":1.0}",
            "{\"burn_time\":" + burnTime + "}"));
    }

    // Sets the component from the first JSON candidate its codec accepts
    private static <T> void setFromJson(DataComponentMap.Builder b,
                                        DataComponentType<T> type, String... jsons) {
        // Throws if the component type has no codec.
        Codec<T> codec = type.codecOrThrow();
        for (String json : jsons) {
            // `result()` is empty when the codec reports an error, so a rejected candidate falls
            // through to the next.
            Optional<T> parsed = codec.parse(JsonOps.INSTANCE, JsonParser.parseString(json))
                .result();
            if (parsed.isPresent()) {
                b.set(type, parsed.get());
                return;
            }
        }
        // When no candidate parses, the item keeps its existing components and the type and all
        // candidates are written to standard error.
        System.err.println("[ixtarex] Nie udalo sie zbudowac komponentu " + type
            + " z JSON-a: " + String.join(" | ", jsons));
    }

    private static Item plantItem(String name, int age) {
        Identifier id = Identifier.fromNamespaceAndPath("ixtarex", name);
        ResourceKey<Item> key =
            ResourceKey.create(Registries.ITEM, id);
        // The age passed here is what `ClovePlantItem` stamps onto the placed plant.
        return Registry.register(BuiltInRegistries.ITEM, key,
            new ClovePlantItem(CLOVE_PLANT, new Item.Properties().setId(key), age));
    }

    private static Item plainItem(String name) {
        Identifier id = Identifier.fromNamespaceAndPath("ixtarex", name);
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id);
        return Registry.register(BuiltInRegistries.ITEM, key,
            new Item(new Item.Properties().setId(key)));
    }

    /**
     * Each call registers the listeners and the recipe serializer again, so this is meant to run
     * once at startup.
     */
    public static void init() {
        BiomeModifications.addFeature(
            BiomeSelectors.tag(BiomeTags.IS_JUNGLE),
            GenerationStep.Decoration.VEGETAL_DECORATION,
            PATCH_PLACED);

        // The match is by substring of the loot table's key, so any table whose id contains both
        // "chests/village/village_" and "_house" gets the extra pool.
        LootTableEvents.MODIFY.register((key, table, source, registries) -> {
            String p = key.toString();
            if (p.contains("chests/village/village_") && p.contains("_house")) {
                // The pool fires 35% of the time and then picks by weight 3:2, so a chest gets a
                // clove head 0.35 × 0.6 = 21% of the time and a green head 14% of the time.
                table.withPool(LootPool.lootPool()
                    .when(LootItemRandomChanceCondition.randomChance(0.35F))
                    .add(LootItem.lootTableItem(CLOVE_HEAD).setWeight(3))
                    .add(LootItem.lootTableItem(GREEN_CLOVE_HEAD).setWeight(2)));
            }
        });

        Registry.register(BuiltInRegistries.RECIPE_SERIALIZER,
            Identifier.fromNamespaceAndPath("ixtarex", "clove_prune"),
            ClovePruneRecipe.SERIALIZER);

        // Reading the `CinnamonBlocks`, `NutmegBlocks` and `AllspiceBlocks` fields below loads
        // those classes if they have not loaded yet.
        DefaultItemComponentEvents.MODIFY.register(ctx -> {
            fuel(ctx, CLOVE_STEM, 100);
            fuel(ctx, GREEN_CLOVE_STEM, 100);
            fuel(ctx, CLOVE_HEAD, 100);
            fuel(ctx, GREEN_CLOVE_HEAD, 100);
            fuel(ctx, CLOVE_FLOWER, 200);
            fuel(ctx, GREEN_CLOVE_FLOWER, 200);
            fuel(ctx, BLOOMING_CLOVE_FLOWER, 200);

            fuel(ctx, CinnamonBlocks.CINNAMON_LOG.asItem(), 300);
            fuel(ctx, CinnamonBlocks.STRIPPED_CINNAMON_LOG.asItem(), 300);
            fuel(ctx, CinnamonBlocks.CINNAMON_LEAVES.asItem(), 20);
            fuel(ctx, CinnamonBlocks.CINNAMON_SAPLING.asItem(), 100);
            fuel(ctx, CinnamonBlocks.CINNAMON, 50);
            fuel(ctx, NutmegBlocks.NUTMEG_LOG.asItem(), 300);
            fuel(ctx, NutmegBlocks.STRIPPED_NUTMEG_LOG.asItem(), 300);
            fuel(ctx, NutmegBlocks.NUTMEG_LEAVES.asItem(), 20);
            fuel(ctx, NutmegBlocks.NUTMEG_SAPLING.asItem(), 100);
            fuel(ctx, AllspiceBlocks.ALLSPICE_LOG.asItem(), 300);
            fuel(ctx, AllspiceBlocks.STRIPPED_ALLSPICE_LOG.asItem(), 300);
            fuel(ctx, AllspiceBlocks.ALLSPICE_LEAVES.asItem(), 20);
            fuel(ctx, AllspiceBlocks.ALLSPICE_SAPLING.asItem(), 100);
        });

        // These entries are added only when `init` runs, after the static block has added the
        // clove items.
        COMPOST_CHANCES.put(CinnamonBlocks.CINNAMON_SAPLING.asItem(), 0.3F);
        COMPOST_CHANCES.put(CinnamonBlocks.CINNAMON_LEAVES.asItem(), 0.3F);
        COMPOST_CHANCES.put(NutmegBlocks.NUTMEG_SAPLING.asItem(), 0.3F);
        COMPOST_CHANCES.put(NutmegBlocks.NUTMEG_LEAVES.asItem(), 0.3F);
        COMPOST_CHANCES.put(AllspiceBlocks.ALLSPICE_SAPLING.asItem(), 0.3F);
        COMPOST_CHANCES.put(AllspiceBlocks.ALLSPICE_LEAVES.asItem(), 0.3F);
        COMPOST_CHANCES.put(AllspiceBlocks.ROTTEN_ALLSPICE_BERRY, 0.3F);
        COMPOST_CHANCES.put(NutmegBlocks.NUTMEG_HUSK, 0.5F);
        COMPOST_CHANCES.put(NutmegBlocks.ROTTEN_MACE, 0.3F);
        COMPOST_CHANCES.put(NutmegBlocks.ROTTEN_NUTMEG, 0.3F);
        COMPOST_CHANCES.put(CorianderBlocks.CORIANDER_LEAVES, 0.65F);
        COMPOST_CHANCES.put(CorianderBlocks.CORIANDER_SEEDS, 0.3F);

        // Composter handling for the mod's compostable items
        UseBlockCallback.EVENT.register((player, world, hand, hit) -> {
            ItemStack held = player.getItemInHand(hand);
            // `COMPOST_CHANCES` is looked up from the held item first, so any other held item
            // returns `PASS` before the clicked block is read.
            Float chance = COMPOST_CHANCES.get(held.getItem());
            if (chance == null || player.isSpectator()) return InteractionResult.PASS;
            BlockPos pos = hit.getBlockPos();
            BlockState st = world.getBlockState(pos);
            if (!st.is(Blocks.COMPOSTER)) return InteractionResult.PASS;
            int level = st.getValue(ComposterBlock.LEVEL);
            // A composter at level 7 or above is full and accepts nothing more.
            if (level >= 7) return InteractionResult.PASS;
            if (!world.isClientSide()) {
                // The first item into an empty composter always counts; otherwise the roll must
                // fall below the chance. For example, a clove head (0.5) at level 3 succeeds when
                // `nextFloat()` returns 0.4, and fails when it returns 0.6.
                boolean success = (level == 0 && chance > 0.0F)
                    || world.getRandom().nextFloat() < chance;
                if (success) {
                    int newLevel = level + 1;
                    world.setBlock(pos, st.setValue(ComposterBlock.LEVEL, newLevel), Block.UPDATE_ALL);
                    // Reaching level 7 schedules a block tick 20 ticks later, and that tick is
                    // what moves the composter on from level 7.
                    if (newLevel == 7) {
                        world.scheduleTick(pos, st.getBlock(), 20);
                    }
                }
                world.levelEvent(1500, pos, success ? 1 : 0);
                // The item is used up whether or not the level rose, except for players with
                // infinite materials.
                if (!player.hasInfiniteMaterials()) {
                    // The check happens before `shrink`, because shrinking the last item empties
                    // the stack and `is(CLOVES)` would then be false.
                    boolean bowl = held.is(CLOVES);
                    held.shrink(1);
                    if (bowl) {
                        ItemStack bowlStack = new ItemStack(Items.BOWL);
                        // When the inventory is full, the bowl is dropped at the player instead.
                        if (!player.getInventory().add(bowlStack)) {
                            player.spawnAtLocation((ServerLevel) world, bowlStack);
                        }
                    }
                }
            }
            // Returning `SUCCESS` on both client and server stops further handling of this click.
            return InteractionResult.SUCCESS;
        });

        // An axe strips a spice log into its stripped log, keeping its axis; a Cinnamon Log also
        // gives its Wet Cinnamon, the only source of it.
        Map<Block, Block> stripped = Map.of(CinnamonBlocks.CINNAMON_LOG, CinnamonBlocks.STRIPPED_CINNAMON_LOG,
            NutmegBlocks.NUTMEG_LOG, NutmegBlocks.STRIPPED_NUTMEG_LOG, AllspiceBlocks.ALLSPICE_LOG,
            AllspiceBlocks.STRIPPED_ALLSPICE_LOG, StarAniseBlocks.STAR_ANISE_LOG, StarAniseBlocks.STRIPPED_STAR_ANISE_LOG);
        UseBlockCallback.EVENT.register((player, world, hand, hit) -> {
            ItemStack held = player.getItemInHand(hand);
            BlockState st = world.getBlockState(hit.getBlockPos());
            // The lookup is on the clicked block, so blocks missing from `stripped`, a held item
            // that is not an axe, and spectators all return `PASS`.
            Block to = stripped.get(st.getBlock());
            if (to == null || !held.is(ItemTags.AXES) || player.isSpectator()) return InteractionResult.PASS;
            if (!world.isClientSide()) {
                // The axis is copied from the old state, so a sideways log stays sideways; both
                // blocks in each pair must have the `AXIS` property, or `getValue` throws.
                world.setBlock(hit.getBlockPos(), to.defaultBlockState()
                    .setValue(RotatedPillarBlock.AXIS, st.getValue(RotatedPillarBlock.AXIS)), Block.UPDATE_ALL);
                held.hurtAndBreak(1, player, hand);
                // `st` is still the state from before the replacement, so this identifies the
                // original log.
                if (st.is(CinnamonBlocks.CINNAMON_LOG)) {
                    Block.popResource(world, hit.getBlockPos(), new ItemStack(CinnamonBlocks.WET_CINNAMON));
                }
            }
            return InteractionResult.SUCCESS;
        });

        // The flowers go in the natural blocks tab, and the other clove items go in ingredients.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.NATURAL_BLOCKS)
            .register(entries -> {
                entries.accept(CLOVE_FLOWER);
                entries.accept(GREEN_CLOVE_FLOWER);
                entries.accept(BLOOMING_CLOVE_FLOWER);
            });
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.INGREDIENTS)
            .register(entries -> {
                entries.accept(CLOVE_HEAD);
                entries.accept(GREEN_CLOVE_HEAD);
                entries.accept(CLOVE_SEEDS);
                entries.accept(CLOVE_STEM);
                entries.accept(GREEN_CLOVE_STEM);
                entries.accept(CLOVES);
                entries.accept(ROTTEN_CLOVE);
            });
    }
}
