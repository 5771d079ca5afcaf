/*
 * Registers this class's items, blocks, block entity types, effects, sound, fluids and player
 * attachments as the class loads, then in onInitialize calls other classes' init and register
 * methods, registers recipe serializers and fills three vanilla creative tabs. Static fields and
 * static blocks run top to bottom, so each list or map is declared above the helpers that fill it,
 * and each field that reads another sits below it: fireworks read placed blocks, and block entity
 * types read their blocks. The helpers flavor, cart, firework, knife and mug append to
 * CREATIVE_ITEMS, TOOL_ITEMS, CART_BLOCKS and CLAY_MUGS, and the tab listeners read those lists
 * when the tabs are built.
 */
package pl.ixtarex;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentSyncPredicate;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.item.consume_effects.ApplyStatusEffectsConsumeEffect;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.equipment.EquipmentAssets;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.FlowingFluid;

/**
 * Loading this class runs all the static registrations below before the instance method
 * onInitialize can be called, so the lists the tab listeners read are complete by then.
 */
public class Ixtarex implements ModInitializer {
  /**
   * Namespace for every Identifier built in this class; changing it renames all these registry ids
   * and any data files keyed on them.
   */
  public static final String MOD_ID = "ixtarex";
  /** Items to append to the Food & Drinks tab during onInitialize. */
  private static final List<Item> CREATIVE_ITEMS = new ArrayList<>();
  /** Items to append to the Tools & Utilities tab. */
  private static final List<Item> TOOL_ITEMS = new ArrayList<>();
  /** The placed-Kremowka block for each variant prefix, filled in flavor(). */
  private static final Map<String, Block> PLACED_BY_PREFIX = new HashMap<>();

  /**
   * Only a key into the enchantment registry; no enchantment object is built here, so the entry
   * itself has to come from data under ixtarex:lantering.
   */
  public static final ResourceKey<Enchantment> LANTERING =
      ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath(MOD_ID, "lantering"));

  /**
   * Kept as a Holder because MobEffectInstance takes one; it must stay above KREMOWKA, whose
   * consume effect reads it during static init and would see null if this were moved below.
   */
  public static final Holder<MobEffect> PAPIESTWO = Registry.registerForHolder(
      BuiltInRegistries.MOB_EFFECT,
      Identifier.fromNamespaceAndPath(MOD_ID, "papiestwo"),
      new PapiestwoEffect());

  /**
   * The sound's location equals its registry id, and a variable-range event scales how far it
   * carries with its volume rather than using a fixed distance.
   */
  public static final SoundEvent BARKA = Registry.register(
      BuiltInRegistries.SOUND_EVENT,
      Identifier.fromNamespaceAndPath(MOD_ID, "barka"),
      SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath(MOD_ID, "barka")));

  /**
   * Base variant with the empty prefix: ids kremowka, placed_kremowka and kremowka_block. Eating
   * gives Papiestwo for 20 * 60 = 1200 ticks, 60 seconds at 20 ticks per second, at amplifier 0,
   * which is level I.
   */
  public static final Item KREMOWKA = flavor("",
      PapalKremowkaItem::new,
      new Item.Properties()
          .food(new FoodProperties.Builder().nutrition(4).saturationModifier(0.3f).build(),
              Consumables.defaultFood()
                  .onConsume(new ApplyStatusEffectsConsumeEffect(
                      new MobEffectInstance(PAPIESTWO, 20 * 60, 0)))
                  .build()));

  // --- Flavored variants ---
  public static final Item CHOCOLATE_KREMOWKA =
      flavor("chocolate_", Item::new,
          new Item.Properties()
              .food(new FoodProperties.Builder().nutrition(5).saturationModifier(0.3f).build(),
                  Consumables.defaultFood()
                      .onConsume(new ApplyStatusEffectsConsumeEffect(
                          new MobEffectInstance(MobEffects.SPEED, 20 * 15, 0)))
                      .build()));

  /**
   * food(4, 0.3f) matches the base kremowka's nutrition and saturation but attaches no consume
   * effect; the ids become apple_kremowka, placed_apple_kremowka and apple_kremowka_block.
   */
  public static final Item APPLE_KREMOWKA =
      flavor("apple_", Item::new, food(4, 0.3f));

  /**
   * Nutrition 5 matches the chocolate variant, again with no effect attached.
   */
  public static final Item WATERMELON_KREMOWKA =
      flavor("watermelon_", Item::new, food(5, 0.3f));

  // Chorus & ender pearl variants teleport after eating.
  public static final Item CHORUS_FRUIT_KREMOWKA =
      flavor("chorus_fruit_", p -> new TeleportKremowkaItem(p, TeleportKremowkaItem.Mode.SHORT),
          food(1, 0.1f));
  /**
   * SHORT and SURFACE are handed to TeleportKremowkaItem, which decides how each teleport works;
   * both teleporting variants restore only 1 nutrition at 0.1 saturation.
   */
  public static final Item ENDER_PEARL_KREMOWKA =
      flavor("ender_pearl_", p -> new TeleportKremowkaItem(p, TeleportKremowkaItem.Mode.SURFACE),
          food(1, 0.1f));

  /**
   * Regeneration for 20 * 5 = 100 ticks, five seconds, at level I.
   */
  public static final Item SWEET_BERRY_KREMOWKA =
      flavor("sweet_berry_", Item::new,
          new Item.Properties()
              .food(new FoodProperties.Builder().nutrition(2).saturationModifier(0.1f).build(),
                  Consumables.defaultFood()
                      .onConsume(new ApplyStatusEffectsConsumeEffect(
                          new MobEffectInstance(MobEffects.REGENERATION, 20 * 5, 0)))
                      .build()));

  /**
   * Carrot and golden carrot use saturation modifiers of 0.6 and 1.2, above the 0.1 to 0.3 of the
   * other variants.
   */
  public static final Item CARROT_KREMOWKA =
      flavor("carrot_", Item::new, food(3, 0.6f));
  public static final Item GOLDEN_CARROT_KREMOWKA =
      flavor("golden_carrot_", Item::new, food(6, 1.2f));

  /**
   * Passing light 0 here gives the same result as the three-argument flavor; the overload chain
   * still supplies KremowkaBlock::new for the placed block.
   */
  public static final Item PUMPKIN_KREMOWKA =
      flavor("pumpkin_", Item::new, food(4, 0.3f), 0);
  /**
   * Only the placed form differs here, being a FacingKremowkaBlock; the solid
   * carved_pumpkin_kremowka_block is still a plain Block.
   */
  public static final Item CARVED_PUMPKIN_KREMOWKA =
      flavor("carved_pumpkin_", Item::new, food(4, 0.3f), 0,
          FacingKremowkaBlock::new);
  // Lantern Pumpkin: night vision after eating, and its placed blocks give light 15.
  public static final Item LANTERN_PUMPKIN_KREMOWKA =
      flavor("lantern_pumpkin_", LanternKremowkaItem::new,
          new Item.Properties()
              .food(new FoodProperties.Builder().nutrition(4).saturationModifier(0.3f).build(),
                  Consumables.defaultFood()
                      .onConsume(new ApplyStatusEffectsConsumeEffect(
                          new MobEffectInstance(MobEffects.NIGHT_VISION, 20 * 60, 0)))
                      .build()),
          15, FacingKremowkaBlock::new);

  // Firework items: one per kremowka variant, each with its own color.
  public static final Item KREMOWKA_FIREWORK = firework("", 0xF3D9A0);
  /**
   * Each firework must sit below the flavor call with the same prefix, because firework reads
   * PLACED_BY_PREFIX at that moment; pumpkin and carved pumpkin share one color value.
   */
  public static final Item CHOCOLATE_KREMOWKA_FIREWORK = firework("chocolate_", 0x5B3A29);
  public static final Item APPLE_KREMOWKA_FIREWORK = firework("apple_", 0xC8332B);
  public static final Item WATERMELON_KREMOWKA_FIREWORK = firework("watermelon_", 0x3FAE49);
  public static final Item CHORUS_FRUIT_KREMOWKA_FIREWORK = firework("chorus_fruit_", 0x8E5FA0);
  public static final Item ENDER_PEARL_KREMOWKA_FIREWORK = firework("ender_pearl_", 0x1E7A68);
  public static final Item PUMPKIN_KREMOWKA_FIREWORK = firework("pumpkin_", 0xE8872B);
  public static final Item CARVED_PUMPKIN_KREMOWKA_FIREWORK = firework("carved_pumpkin_", 0xE8872B);
  public static final Item LANTERN_PUMPKIN_KREMOWKA_FIREWORK = firework("lantern_pumpkin_", 0xFFC23A);
  public static final Item SWEET_BERRY_KREMOWKA_FIREWORK = firework("sweet_berry_", 0xB0222E);
  public static final Item CARROT_KREMOWKA_FIREWORK = firework("carrot_", 0xED8A1C);
  public static final Item GOLDEN_CARROT_KREMOWKA_FIREWORK = firework("golden_carrot_", 0xF2C230);

  /**
   * Registers <prefix>kremowka_firework with KremowkaFireworkItem.properties(color) and gives the
   * item the placed block for that prefix. HashMap.get returns null for a prefix not stored yet,
   * and the lambda would capture that null, so call order matters. Fireworks are the first entries
   * in TOOL_ITEMS, so they lead the Tools & Utilities tab.
   */
  private static Item firework(String prefix, int color) {
    Block placed = PLACED_BY_PREFIX.get(prefix);
    Item item = registerItem(prefix + "kremowka_firework",
        p -> new KremowkaFireworkItem(p, placed),
        KremowkaFireworkItem.properties(color));
    TOOL_ITEMS.add(item); // tools & utilities tab
    return item;
  }

  // --- Kremowka Cart: one block per kind, all sharing one block entity type.
  private static final List<Block> CART_BLOCKS = new ArrayList<>();
  /**
   * CART_BLOCKS, declared just above, must exist before the first cart call, and every cart must
   * be created before KREMOWKA_CART_ENTITY takes its snapshot; a cart added after that line would
   * not be a valid block for the shared block entity type. The golden_ cart has no flavor
   * counterpart and needs none, since cart never reads PLACED_BY_PREFIX.
   */
  public static final Block KREMOWKA_CART = cart("", 0);
  public static final Block CHOCOLATE_KREMOWKA_CART = cart("chocolate_", 0);
  public static final Block APPLE_KREMOWKA_CART = cart("apple_", 0);
  public static final Block WATERMELON_KREMOWKA_CART = cart("watermelon_", 0);
  public static final Block CHORUS_FRUIT_KREMOWKA_CART = cart("chorus_fruit_", 0);
  public static final Block ENDER_PEARL_KREMOWKA_CART = cart("ender_pearl_", 0);
  public static final Block PUMPKIN_KREMOWKA_CART = cart("pumpkin_", 0);
  public static final Block CARVED_PUMPKIN_KREMOWKA_CART = cart("carved_pumpkin_", 0);
  /**
   * The only cart given a light level, so it alone emits light 15.
   */
  public static final Block LANTERN_PUMPKIN_KREMOWKA_CART = cart("lantern_pumpkin_", 15);
  public static final Block SWEET_BERRY_KREMOWKA_CART = cart("sweet_berry_", 0);
  public static final Block CARROT_KREMOWKA_CART = cart("carrot_", 0);
  public static final Block GOLDEN_CARROT_KREMOWKA_CART = cart("golden_carrot_", 0);
  public static final Block GOLDEN_KREMOWKA_CART = cart("golden_", 0);

  /**
   * toArray copies the 13 cart blocks as they stand at this point in static init, and this one
   * block entity type serves all of them.
   */
  public static final BlockEntityType<KremowkaCartBlockEntity> KREMOWKA_CART_ENTITY =
      Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE,
          Identifier.fromNamespaceAndPath(MOD_ID, "kremowka_cart"),
          FabricBlockEntityTypeBuilder.create(KremowkaCartBlockEntity::new,
              CART_BLOCKS.toArray(new Block[0])).build());

  /**
   * All carts share the same wooden, non-occluding properties; lightLevel is added only for a
   * positive light, the lambda ignoring the state and returning the fixed level. The block goes
   * through registerBlock, so block.asItem() returns its BlockItem for TOOL_ITEMS.
   */
  private static Block cart(String prefix, int light) {
    BlockBehaviour.Properties props = BlockBehaviour.Properties.of()
        .strength(1.5f)
        .sound(SoundType.WOOD)
        .noOcclusion();
    if (light > 0) props = props.lightLevel(state -> light);
    Block block = registerBlock(prefix + "kremowka_cart", KremowkaCartBlock::new, props);
    CART_BLOCKS.add(block);
    TOOL_ITEMS.add(block.asItem()); // tools & utilities tab
    return block;
  }

  // --- Golden Wafel ---
  public static final Item GOLDEN_WAFEL = registerItem("golden_wafel", Item::new,
      new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));

  // Ultimate Pumpkin Knife: no durability, always shows the enchantment glint.
  public static final Item ULTIMATE_KNIFE = knifeUnbreakable("ultimate_pumpkin_knife");
  /**
   * food(4, 0.3f) returns fresh properties, so rarity can be chained onto them. This item is not
   * put in CREATIVE_ITEMS, which is why onInitialize adds GOLDEN_KREMOWKA to the food tab by hand.
   */
  public static final Item GOLDEN_KREMOWKA = registerItem("golden_kremowka", GoldenKremowkaItem::new,
      food(4, 0.3f).rarity(Rarity.RARE));
  /**
   * Registers placed_golden_kremowka and golden_kremowka_block, stores the golden_ entry in
   * PLACED_BY_PREFIX and registers it with KremowkaType as the flavor variants do.
   */
  public static final Block PLACED_GOLDEN_KREMOWKA =
      placedAndBlock("golden_", GOLDEN_KREMOWKA);

  /**
   * No durability is set, so the item has no damage value to wear down; enchantable(15) still
   * allows enchanting, and the glint override shows the shimmer even when unenchanted. It joins
   * TOOL_ITEMS after all 13 carts.
   */
  private static Item knifeUnbreakable(String name) {
    Item item = registerItem(name, Item::new,
        new Item.Properties().stacksTo(1).enchantable(15).rarity(Rarity.EPIC)
            .component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true));
    TOOL_ITEMS.add(item);
    return item;
  }

  // Jukebox-playable disc; the song itself is a JUKEBOX_SONG data entry.
  public static final Item MUSIC_DISC_BARKA = registerItem("music_disc_barka", Item::new,
      new Item.Properties().stacksTo(1).rarity(Rarity.RARE)
          .jukeboxPlayable(ResourceKey.create(Registries.JUKEBOX_SONG,
              Identifier.fromNamespaceAndPath(MOD_ID, "barka"))));

  // The mod's own guide book.
  public static final Item GUIDE_BOOK = registerItem("guide_book",
      IxtarexGuideItem::new, new Item.Properties().stacksTo(1));

  // The knife ladder: iron -> diamond -> netherite.
  public static final Item IRON_KNIFE = knife("iron_pumpkin_knife", 50);
  /**
   * Higher tiers only raise durability, 50 to 200 to 500; enchantability stays 15 for all three.
   */
  public static final Item DIAMOND_KNIFE = knife("diamond_pumpkin_knife", 200);
  public static final Item NETHERITE_KNIFE = knife("netherite_pumpkin_knife", 500);

  // --- The Papal Outfit ---
  public static final Item PAPAL_HAT = registerItem("papal_hat", Item::new,
      new Item.Properties().stacksTo(1));
  // Equippable pieces that can't be swapped or dispensed.
  public static final Item PAPAL_TUNIC = papalOutfit("papal_tunic", EquipmentSlot.CHEST);
  public static final Item PAPAL_CASSOCK = papalOutfit("papal_cassock", EquipmentSlot.LEGS);
  public static final Item PAPAL_SHOES = papalOutfit("papal_shoes", EquipmentSlot.FEET);
  /**
   * Necklace, ring and the papal items below are plain single-stack items with no equippable
   * component, unlike the three outfit pieces above.
   */
  public static final Item PAPAL_NECKLACE = registerItem("papal_necklace", Item::new,
      new Item.Properties().stacksTo(1));
  public static final Item PAPAL_RING = registerItem("papal_ring", Item::new,
      new Item.Properties().stacksTo(1));

  public static final Item PAPAL_SASH = registerItem("papal_sash", Item::new,
      new Item.Properties().stacksTo(1));
  public static final Item PAPAL_MITRE = registerItem("papal_mitre", Item::new,
      new Item.Properties().stacksTo(1));
  public static final Item PAPAL_PALLIUM = registerItem("papal_pallium", Item::new,
      new Item.Properties().stacksTo(1));
  public static final Item PAPAL_CHASUBLE = registerItem("papal_chasuble", Item::new,
      new Item.Properties().stacksTo(1));
  public static final Item PAPAL_COPE = registerItem("papal_cope", Item::new,
      new Item.Properties().stacksTo(1));
  public static final Item PAPAL_STOLE = registerItem("papal_stole", Item::new,
      new Item.Properties().stacksTo(1));
  // The ferula: a gold-tier sword.
  public static final Item PAPAL_FERULA = registerItem("papal_ferula", Item::new,
      new Item.Properties().sword(ToolMaterial.GOLD, 3.0f, -2.4f)
          .durability(250));

  /**
   * All three pieces point to the one papal_outfit equipment asset and differ only by slot.
   * setSwappable(false) stops the item from being swapped with worn gear by using it, and
   * setDispensable(false) stops a dispenser from putting it on.
   */
  private static Item papalOutfit(String name, EquipmentSlot slot) {
    return registerItem(name, Item::new,
        new Item.Properties().stacksTo(1).component(DataComponents.EQUIPPABLE,
            Equippable.builder(slot).setSwappable(false).setDispensable(false)
                .setAsset(ResourceKey.create(EquipmentAssets.ROOT_ID,
                    Identifier.fromNamespaceAndPath(MOD_ID, "papal_outfit"))).build()));
  }
  /**
   * These three use default properties, so they stack to 64; recipe serializers with matching
   * names are registered in onInitialize.
   */
  public static final Item PAPAL_TRIM = registerItem("papal_trim", Item::new,
      new Item.Properties());
  public static final Item CUSTOMIZATION_TRIM = registerItem("customization_trim",
      Item::new, new Item.Properties());
  public static final Item CHANGELOG_UPDATE = registerItem("changelog_update",
      Item::new, new Item.Properties());

  // Hat slot: persistent, kept on death, synced to all clients.
  public static final AttachmentType<ItemStack> HAT_SLOT =
      AttachmentRegistry.create(
          Identifier.fromNamespaceAndPath(MOD_ID, "hat_slot"),
          b -> b.persistent(ItemStack.OPTIONAL_CODEC).copyOnDeath()
              .syncWith(ItemStack.OPTIONAL_STREAM_CODEC,
                  AttachmentSyncPredicate.all()));
  // Whether the starter book was handed out; persistent and kept on death, not synced.
  public static final AttachmentType<Boolean> STARTER_BOOK_GIVEN =
      AttachmentRegistry.create(
          Identifier.fromNamespaceAndPath(MOD_ID, "starter_book_given"),
          b -> b.persistent(Codec.BOOL).copyOnDeath());

  // Per-player stats stored as one string.
  public static final AttachmentType<String> STATS =
      AttachmentRegistry.create(
          Identifier.fromNamespaceAndPath(MOD_ID, "stats"),
          b -> b.persistent(Codec.STRING).copyOnDeath()
              .syncWith(ByteBufCodecs.STRING_UTF8,
                  AttachmentSyncPredicate.all()));

  // Outfit slots, same pattern as HAT_SLOT.
  public static final AttachmentType<ItemStack> OUTFIT_CHEST = outfitSlot("outfit_chest");
  /**
   * Each slot gets its own id and so its own saved data per player.
   */
  public static final AttachmentType<ItemStack> OUTFIT_LEGS = outfitSlot("outfit_legs");
  public static final AttachmentType<ItemStack> OUTFIT_FEET = outfitSlot("outfit_feet");
  public static final AttachmentType<ItemStack> OUTFIT_NECK = outfitSlot("outfit_neck");
  public static final AttachmentType<ItemStack> OUTFIT_RING = outfitSlot("outfit_ring");
  public static final AttachmentType<ItemStack> OUTFIT_SASH = outfitSlot("outfit_sash");
  public static final AttachmentType<ItemStack> OUTFIT_MITRE = outfitSlot("outfit_mitre");
  public static final AttachmentType<ItemStack> OUTFIT_PALLIUM = outfitSlot("outfit_pallium");
  public static final AttachmentType<ItemStack> OUTFIT_CHASUBLE = outfitSlot("outfit_chasuble");
  public static final AttachmentType<ItemStack> OUTFIT_COPE = outfitSlot("outfit_cope");
  public static final AttachmentType<ItemStack> OUTFIT_STOLE = outfitSlot("outfit_stole");

  /**
   * Same builder as HAT_SLOT: OPTIONAL_CODEC saves and loads an empty stack as well as a filled
   * one, copyOnDeath carries the stack over to the respawned player, and
   * AttachmentSyncPredicate.all() sends it to every client rather than only the owner.
   */
  private static AttachmentType<ItemStack> outfitSlot(String name) {
    return AttachmentRegistry.create(
        Identifier.fromNamespaceAndPath(MOD_ID, name),
        b -> b.persistent(ItemStack.OPTIONAL_CODEC).copyOnDeath()
            .syncWith(ItemStack.OPTIONAL_STREAM_CODEC,
                AttachmentSyncPredicate.all()));
  }

  /**
   * Goes through registerBlock, so the hat also gets a BlockItem; onInitialize adds that BlockItem
   * to the Combat tab alongside PAPAL_HAT.
   */
  public static final Block PLACED_PAPAL_HAT =
      registerBlock("placed_papal_hat", PapalHatBlock::new,
          BlockBehaviour.Properties.of()
              .strength(0.5f)
              .sound(SoundType.WOOL)
              .noOcclusion());

  /**
   * Each block entity type below is built from the block field above it, so the block must be
   * declared first or the builder would receive null.
   */
  public static final Block KNIFE_STAND =
      registerBlock("knife_stand", KnifeStandBlock::new,
          BlockBehaviour.Properties.of()
              .strength(1.5f)
              .sound(SoundType.WOOD)
              .noOcclusion());
  public static final BlockEntityType<KnifeStandBlockEntity> KNIFE_STAND_ENTITY =
      Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE,
          Identifier.fromNamespaceAndPath(MOD_ID, "knife_stand"),
          FabricBlockEntityTypeBuilder.create(KnifeStandBlockEntity::new, KNIFE_STAND).build());

  public static final Block BAMBOO_MAT =
      registerBlock("bamboo_mat", BambooMatBlock::new,
          BlockBehaviour.Properties.of()
              .strength(0.3f)
              .sound(SoundType.BAMBOO)
              .noOcclusion());
  public static final BlockEntityType<BambooMatBlockEntity> BAMBOO_MAT_ENTITY =
      Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE,
          Identifier.fromNamespaceAndPath(MOD_ID, "bamboo_mat"),
          FabricBlockEntityTypeBuilder.create(BambooMatBlockEntity::new, BAMBOO_MAT).build());

  /**
   * Hardness 1.5 and explosion resistance 6; requiresCorrectToolForDrops means it drops nothing
   * unless broken with the tool that block tags call for.
   */
  public static final Block MORTAR =
      registerBlock("mortar", MortarBlock::new,
          BlockBehaviour.Properties.of()
              .strength(1.5f, 6.0f)
              .sound(SoundType.STONE)
              .noOcclusion()
              .requiresCorrectToolForDrops());
  public static final BlockEntityType<MortarBlockEntity> MORTAR_ENTITY =
      Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE,
          Identifier.fromNamespaceAndPath(MOD_ID, "mortar"),
          FabricBlockEntityTypeBuilder.create(MortarBlockEntity::new, MORTAR).build());
  // The pestle: a tool with 10 uses.
  public static final Item PESTLE = registerItem("pestle", Item::new,
      new Item.Properties().durability(10));

  /**
   * Like PAPIESTWO, kept as a Holder so MobEffectInstance can take it.
   */
  public static final Holder<MobEffect> OBESITY = Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT,
      Identifier.fromNamespaceAndPath(MOD_ID, "obesity"),
      new ObesityEffect());

  // Comfort: the effect given by warm drinks.
  public static final Holder<MobEffect> COMFORT = Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT,
      Identifier.fromNamespaceAndPath(MOD_ID, "comfort"),
      new ComfortEffect());

  // Warm milk: a flowing/still fluid pair, its liquid block and its bucket.
  public static final FlowingFluid WARM_MILK_FLOWING =
      Registry.register(BuiltInRegistries.FLUID,
          Identifier.fromNamespaceAndPath(MOD_ID, "flowing_warm_milk"),
          new WarmMilkFluid.Flowing());
  /**
   * Source form; the liquid block below is built from this fluid, not the flowing one.
   */
  public static final FlowingFluid WARM_MILK_STILL =
      Registry.register(BuiltInRegistries.FLUID,
          Identifier.fromNamespaceAndPath(MOD_ID, "warm_milk"),
          new WarmMilkFluid.Source());
  /**
   * Copies every block property of water; the field must stay below WARM_MILK_STILL, which the
   * lambda reads when registerBlock calls it.
   */
  public static final Block WARM_MILK =
      registerBlock("warm_milk", p -> new LiquidBlock(
              WARM_MILK_STILL, p),
          BlockBehaviour.Properties.ofFullCopy(Blocks.WATER));
  /**
   * usingConvertsTo hands back an empty bucket after drinking, and craftRemainder leaves one in
   * the grid after crafting. Comfort lasts 20 * 60 * 3 = 3600 ticks, three minutes, so COMFORT
   * must be registered above this line.
   */
  public static final Item WARM_MILK_BUCKET = registerItem("warm_milk_bucket",
      WarmMilkBucketItem::new,
      new Item.Properties().stacksTo(1).usingConvertsTo(Items.BUCKET)
          .craftRemainder(Items.BUCKET)
          .component(DataComponents.CONSUMABLE,
              Consumables.defaultDrink()
                  .onConsume(
                      new ApplyStatusEffectsConsumeEffect(new MobEffectInstance(COMFORT, 20 * 60 * 3, 0)))
                  .build()));

  /**
   * The field is WAFER_BLOCK but its registry id, and that of its BlockItem, is placed_wafel.
   */
  public static final Block WAFER_BLOCK =
      registerBlock("placed_wafel", WaferBlock::new,
          BlockBehaviour.Properties.of()
              .strength(0.2f)
              .sound(SoundType.WOOL)
              .noOcclusion());

  public static final Block BIG_KREMOWKA =
      registerBlock("big_kremowka", BigKremowkaBlock::new,
          BlockBehaviour.Properties.of()
              .strength(0.5f)
              .sound(SoundType.WOOL)
              .noOcclusion());

  // --- Wafels: plain is always edible, chocolate also gives 30 s of speed ---
  public static final Item WAFEL = registerItem("wafel",
      p -> new WaferItem(p, false),
      new Item.Properties()
          .food(new FoodProperties.Builder().nutrition(2).saturationModifier(0.3f)
              .alwaysEdible().build()));

  /**
   * alwaysEdible lets it be eaten at full hunger, and speed lasts 20 * 30 = 600 ticks at level I;
   * the true flag passed to WaferItem is what the item class sees as chocolate.
   */
  public static final Item CHOCOLATE_WAFEL = registerItem("chocolate_wafel",
      p -> new WaferItem(p, true),
      new Item.Properties()
          .food(new FoodProperties.Builder().nutrition(4).saturationModifier(0.4f)
              .alwaysEdible().build(),
              Consumables.defaultFood()
                  .onConsume(new ApplyStatusEffectsConsumeEffect(
                      new MobEffectInstance(MobEffects.SPEED, 20 * 30, 0)))
                  .build()));

  // --- Drinks ---
  public static final Item HOT_CHOCOLATE_BUCKET = registerItem("hot_chocolate_bucket", Item::new,
      new Item.Properties().stacksTo(1).craftRemainder(Items.BUCKET));
  /**
   * CountedDrinkItem gets its own key string; the drink gives Comfort for 20 * 60 * 5 = 6000
   * ticks, five minutes, stacks to 16 and leaves a glass bottle after drinking or crafting.
   */
  public static final Item CHOCOLATE_BOTTLE = registerItem("chocolate_bottle",
      p -> new CountedDrinkItem(p, "drink_chocolate_bottle"),
      new Item.Properties().stacksTo(16).usingConvertsTo(Items.GLASS_BOTTLE)
          .craftRemainder(Items.GLASS_BOTTLE)
          .component(DataComponents.CONSUMABLE, Consumables.defaultDrink()
              .onConsume(new ApplyStatusEffectsConsumeEffect(
                  new MobEffectInstance(COMFORT, 20 * 60 * 5, 0)))
              .build()));
  /**
   * Same shape as the chocolate bottle, but Comfort lasts only 20 * 45 = 900 ticks, 45 seconds.
   */
  public static final Item WARM_MILK_BOTTLE = registerItem("warm_milk_bottle",
      p -> new CountedDrinkItem(p, "drink_warm_milk_bottle"),
      new Item.Properties().stacksTo(16).usingConvertsTo(Items.GLASS_BOTTLE)
          .craftRemainder(Items.GLASS_BOTTLE)
          .component(DataComponents.CONSUMABLE, Consumables.defaultDrink()
              .onConsume(new ApplyStatusEffectsConsumeEffect(
                  new MobEffectInstance(COMFORT, 20 * 45, 0)))
              .build()));

  // --- Mugs: an empty clay mug per color (plus the undyed one), and a warm milk
  // and a chocolate mug per color that empty back into the matching clay mug. ---
  private static final String[] MUG_COLORS = {
      "white", "orange", "magenta", "light_blue", "yellow", "lime", "pink", "gray",
      "light_gray", "cyan", "purple", "blue", "brown", "green", "red", "black"};
  /**
   * Holds every mug block, empty and filled, in registration order for the food tab, while
   * EMPTY_MUGS maps only empty mugs by id path so filled mugs can find their twin; both must be
   * declared before CLAY_MUG below calls mug.
   */
  private static final List<Block> CLAY_MUGS = new ArrayList<>();
  private static final Map<String, Block> EMPTY_MUGS = new HashMap<>();
  public static final Item UNFIRED_CLAY_MUG = registerItem("unfired_clay_mug", Item::new,
      new Item.Properties());
  /**
   * The undyed empty mug, id clay_mug; the static block finds it as the twin for the empty kind
   * prefix.
   */
  public static final Block CLAY_MUG = mug("clay_mug", null);

  /**
   * Registers the block and a MugBlockItem directly rather than through registerBlock, since the
   * item needs the twin and a stack size of 16. A null twinEmpty marks an empty mug, recorded in
   * EMPTY_MUGS; a non-null one makes a drinkable filled mug.
   */
  private static Block mug(String name, Block twinEmpty) {
    Identifier id = Identifier.fromNamespaceAndPath(MOD_ID, name);
    ResourceKey<Block> bKey = ResourceKey.create(Registries.BLOCK, id);
    ResourceKey<Item> iKey = ResourceKey.create(Registries.ITEM, id);
    Block b = Registry.register(BuiltInRegistries.BLOCK, bKey,
        new ClayMugBlock(BlockBehaviour.Properties.of().strength(0.5f)
            .sound(SoundType.STONE).noOcclusion().setId(bKey), twinEmpty));
    Item.Properties ip = new Item.Properties().setId(iKey).useBlockDescriptionPrefix().stacksTo(16);
    // Filled mugs give Comfort for 20 * 45 = 900 ticks, the same as the warm milk bottle.
    if (twinEmpty != null) {
      // Filled mug: drinkable, gives Comfort.
      ip = ip.component(DataComponents.CONSUMABLE, Consumables.defaultDrink()
          .onConsume(new ApplyStatusEffectsConsumeEffect(new MobEffectInstance(COMFORT, 20 * 45, 0)))
          .build());
    } else {
      EMPTY_MUGS.put(name, b); // empty mug, looked up by name for its filled variants
    }
    Registry.register(BuiltInRegistries.ITEM, iKey, new MugBlockItem(b, twinEmpty, ip));
    CLAY_MUGS.add(b);
    return b;
  }
  static {
    // Runs after CLAY_MUG because field initializers and static blocks run in source order. First
    // the 16 dyed empty mugs, then for 17 kinds (the undyed empty prefix plus one per color) a
    // warm milk and a chocolate mug each, so 17 + 34 = 51 mug blocks. For k = "red_" the lookup
    // finds red_clay_mug and makes red_warm_milk_mug and red_chocolate_mug. Had the empty mug not
    // been registered first, get would return null and mug would treat the filled one as empty.
    for (String c : MUG_COLORS) mug(c + "_clay_mug", null);
    List<String> kinds = new ArrayList<>();
    kinds.add("");
    for (String c : MUG_COLORS) kinds.add(c + "_");
    for (String k : kinds) {
      Block empty = EMPTY_MUGS.get(k + "clay_mug");
      mug(k + "warm_milk_mug", empty);
      mug(k + "chocolate_mug", empty);
    }
  }

  // --- Display furniture; each lights up when it shows a lantern pumpkin kremowka. ---
  public static final Block STOLIK =
      registerBlock("stolik", StolikBlock::new,
          displayProps().lightLevel(s -> s.getValue(StolikBlock.KIND) == KremowkaType.LANTERN_PUMPKIN ? 15 : 0));
  /**
   * The ternary binds looser than ||, so this reads (LOWER is lantern pumpkin || UPPER is lantern
   * pumpkin) ? 15 : 0; either property alone lights the whole block.
   */
  public static final Block GABLOTA =
      registerBlock("gablota", GablotaBlock::new,
          displayProps().lightLevel(s -> s.getValue(GablotaBlock.LOWER) == KremowkaType.LANTERN_PUMPKIN
              || s.getValue(GablotaBlock.UPPER) == KremowkaType.LANTERN_PUMPKIN ? 15 : 0));
  /**
   * Unlike the other two displays, light follows a LIT boolean property rather than a stored kind;
   * what sets it lives in HugeDisplayBlock.
   */
  public static final Block HUGE_DISPLAY =
      registerBlock("huge_display", HugeDisplayBlock::new,
          displayProps().lightLevel(s -> s.getValue(HugeDisplayBlock.LIT) ? 15 : 0));

  /**
   * STOLIK, GABLOTA and HUGE_DISPLAY are all initialized above, so each builder gets a non-null
   * block.
   */
  public static final BlockEntityType<StolikBlockEntity> STOLIK_ENTITY =
      Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE,
          Identifier.fromNamespaceAndPath(MOD_ID, "stolik"),
          FabricBlockEntityTypeBuilder.create(StolikBlockEntity::new, STOLIK).build());
  public static final BlockEntityType<GablotaBlockEntity> GABLOTA_ENTITY =
      Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE,
          Identifier.fromNamespaceAndPath(MOD_ID, "gablota"),
          FabricBlockEntityTypeBuilder.create(GablotaBlockEntity::new, GABLOTA).build());
  public static final BlockEntityType<HugeDisplayBlockEntity> HUGE_DISPLAY_ENTITY =
      Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE,
          Identifier.fromNamespaceAndPath(MOD_ID, "huge_display"),
          FabricBlockEntityTypeBuilder.create(HugeDisplayBlockEntity::new, HUGE_DISPLAY).build());

  /**
   * Returns a new Properties on every call, so the lightLevel one display adds does not carry over
   * to another.
   */
  private static BlockBehaviour.Properties displayProps() {
    return BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.WOOD).noOcclusion();
  }

  /**
   * Setting durability also caps the stack at 1; these knives join TOOL_ITEMS after the carts and
   * the ultimate knife.
   */
  private static Item knife(String name, int durability) {
    Item item = registerItem(name, Item::new,
        new Item.Properties().durability(durability).enchantable(15));
    TOOL_ITEMS.add(item);
    return item;
  }

  // Plain food properties with the given nutrition and saturation.
  private static Item.Properties food(int nutrition, float saturation) {
    // Builds FoodProperties with no consume effect; callers that want one build it with
    // Consumables, and because fresh properties come back, callers may chain more settings such as
    // rarity.
    return new Item.Properties().food(
        new FoodProperties.Builder().nutrition(nutrition).saturationModifier(saturation).build());
  }

  /** Register a flavored kremowka variant: item, placed-kremowka block, solid block. */
  private static Item flavor(String prefix, Function<Item.Properties, Item> factory, Item.Properties props) {
    // Light 0 means no lightLevel call is made on either block.
    return flavor(prefix, factory, props, 0);
  }

  private static Item flavor(String prefix, Function<Item.Properties, Item> factory, Item.Properties props, int light) {
    // Defaults the placed block to KremowkaBlock; only the carved and lantern pumpkin calls pass
    // another factory.
    return flavor(prefix, factory, props, light, KremowkaBlock::new);
  }

  /**
   * Registers three ids per prefix: item <prefix>kremowka, block placed_<prefix>kremowka and block
   * <prefix>kremowka_block, each block with its BlockItem. For "apple_" that gives apple_kremowka,
   * placed_apple_kremowka and apple_kremowka_block; for "" it gives kremowka, placed_kremowka and
   * kremowka_block. The three items are queued for the Food & Drinks tab in that order.
   */
  private static Item flavor(String prefix, Function<Item.Properties, Item> factory, Item.Properties props, int light, Function<BlockBehaviour.Properties, Block> makePlaced) {
    Item kremowka = registerItem(prefix + "kremowka", factory, props);
    // The placed form is soft and non-occluding so neighbouring faces still render; the solid cube
    // keeps occlusion and, at 1.0 against 0.5, is twice as hard.
    BlockBehaviour.Properties wool = BlockBehaviour.Properties.of()
        .strength(0.5f).sound(SoundType.WOOL).noOcclusion();
    BlockBehaviour.Properties woolCube = BlockBehaviour.Properties.of()
        .strength(1.0f).sound(SoundType.WOOL);
    // Each lambda captures light, which is effectively final, and ignores the block state.
    if (light > 0) {
      wool = wool.lightLevel(s -> light);
      woolCube = woolCube.lightLevel(s -> light); // solid block lights too
    }
    Block placed = registerBlock("placed_" + prefix + "kremowka", makePlaced, wool);
    Block block = registerBlock(prefix + "kremowka_block", Block::new, woolCube);
    // A later call with the same prefix would overwrite this entry, so prefixes must be unique
    // across flavor and placedAndBlock.
    PLACED_BY_PREFIX.put(prefix, placed);
    // placed.asItem() is the BlockItem registerBlock just made, so KremowkaType receives that item
    // together with the prefix.
    KremowkaType.register(placed.asItem(), prefix);
    CREATIVE_ITEMS.add(kremowka);
    CREATIVE_ITEMS.add(placed.asItem());
    CREATIVE_ITEMS.add(block.asItem());
    return kremowka;
  }

  /**
   * Register the placed-kremowka block and solid block for a variant whose edible
   * item is registered separately — the golden kremowka.
   */
  private static Block placedAndBlock(String prefix, Item kremowka) {
    // Same ids and block properties as the light-0 flavor path, without registering an edible
    // item; GOLDEN_KREMOWKA was registered earlier through registerItem.
    Block placed = registerBlock("placed_" + prefix + "kremowka", KremowkaBlock::new,
        BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOL).noOcclusion());
    Block block = registerBlock(prefix + "kremowka_block", Block::new,
        BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.WOOL));
    PLACED_BY_PREFIX.put(prefix, placed);
    KremowkaType.register(placed.asItem(), prefix);
    CREATIVE_ITEMS.add(placed.asItem());
    CREATIVE_ITEMS.add(block.asItem());
    return placed;
  }

  /** Registers an Item with its key applied to the properties. */
  private static Item registerItem(String name,
      Function<Item.Properties, Item> factory, Item.Properties props) {
    // For name "pestle" the key is ixtarex:pestle in the item registry; setId is applied before
    // factory runs so the item is constructed from properties that already carry its id.
    ResourceKey<Item> key = ResourceKey.create(Registries.ITEM,
        Identifier.fromNamespaceAndPath(MOD_ID, name));
    return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(props.setId(key)));
  }

  /** Registers a Block with its key and a matching BlockItem. */
  private static Block registerBlock(
      String name,
      Function<BlockBehaviour.Properties, Block> factory,
      BlockBehaviour.Properties props) {
    // Block and BlockItem share one id, such as knife_stand for both, in their separate
    // registries.
    Identifier id = Identifier.fromNamespaceAndPath(MOD_ID, name);
    ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, id);
    ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, id);
    // The block is registered first so the BlockItem wraps the same instance the registry holds;
    // useBlockDescriptionPrefix gives the item the block's translation key, so one language entry
    // names both.
    Block b = Registry.register(BuiltInRegistries.BLOCK, blockKey,
        factory.apply(props.setId(blockKey)));
    Registry.register(BuiltInRegistries.ITEM, itemKey,
        new BlockItem(b, new Item.Properties().setId(itemKey).useBlockDescriptionPrefix()));
    return b;
  }

  @Override
  public void onInitialize() {
    // Calls other classes' init methods before this class's own networking, recipe and creative
    // tab work.
    ModMenus.init();
    CinnamonBlocks.init();
    NutmegBlocks.init();
    AllspiceBlocks.init();
    StarAniseBlocks.init();
    NutmegEffects.init();
    CloveBlocks.init();
    KardamonBlocks.init();
    CorianderBlocks.init();
    PepperBlocks.init();
    KremowkaGolemParts.init();
    // The clientbound payload type and its codec are registered before GoldenWafelHandler.register
    // runs, so the type is already known when the handler is set up.
    PayloadTypeRegistry.clientboundPlay().register(
        GoldenWafelPayload.TYPE, GoldenWafelPayload.CODEC);
    GoldenWafelHandler.register();
    KremowkaFireworkItem.register();
    IxtarexStats.register();
    ModEvents.register();
    // Each serializer sits under its own ixtarex id, and a recipe's type field selects the
    // serializer by that id, so renaming one stops the matching recipes from loading.
    Registry.register(BuiltInRegistries.RECIPE_SERIALIZER,
        Identifier.fromNamespaceAndPath(MOD_ID, "knife_carve"), KnifeCarveRecipe.SERIALIZER);
    Registry.register(BuiltInRegistries.RECIPE_SERIALIZER,
        Identifier.fromNamespaceAndPath(MOD_ID, "papal_trim"), PapalTrimRecipe.SERIALIZER);
    Registry.register(BuiltInRegistries.RECIPE_SERIALIZER,
        Identifier.fromNamespaceAndPath(MOD_ID, "guide_merge"), GuideMergeRecipe.SERIALIZER);
    Registry.register(BuiltInRegistries.RECIPE_SERIALIZER,
        Identifier.fromNamespaceAndPath(MOD_ID, "hot_chocolate_bucket"), HotChocolateBucketRecipe.SERIALIZER);
    Registry.register(BuiltInRegistries.RECIPE_SERIALIZER,
        Identifier.fromNamespaceAndPath(MOD_ID, "customization_merge"), CustomizationMergeRecipe.SERIALIZER);
    Registry.register(BuiltInRegistries.RECIPE_SERIALIZER,
        Identifier.fromNamespaceAndPath(MOD_ID, "changelog_merge"), ChangelogMergeRecipe.SERIALIZER);

    // Listeners run when tab contents are built, after static init has filled the lists. Food &
    // Drinks order: the 38 CREATIVE_ITEMS entries (three for each of the 12 flavors, then two for
    // golden), the golden kremowka, the disc, the warm milk bottle, the unfired mug and all 51 mug
    // items.
    CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.FOOD_AND_DRINKS)
        .register(entries -> {
          for (Item item : CREATIVE_ITEMS) entries.accept(item);
          entries.accept(GOLDEN_KREMOWKA);
          entries.accept(MUSIC_DISC_BARKA);
          entries.accept(WARM_MILK_BOTTLE);
          entries.accept(UNFIRED_CLAY_MUG);
          for (Block b : CLAY_MUGS) entries.accept(b.asItem());
        });
    // The Combat tab lists the papal outfit pieces, ferula, golden wafel and trim in a fixed
    // order, ending with the placed hat's BlockItem.
    CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.COMBAT)
        .register(entries -> {
          entries.accept(PAPAL_HAT);
          entries.accept(PAPAL_TUNIC);
          entries.accept(PAPAL_CASSOCK);
          entries.accept(PAPAL_SHOES);
          entries.accept(PAPAL_NECKLACE);
          entries.accept(PAPAL_RING);
          entries.accept(PAPAL_SASH);
          entries.accept(PAPAL_MITRE);
          entries.accept(PAPAL_PALLIUM);
          entries.accept(PAPAL_CHASUBLE);
          entries.accept(PAPAL_COPE);
          entries.accept(PAPAL_STOLE);
          entries.accept(PAPAL_FERULA);
          entries.accept(GOLDEN_WAFEL);
          entries.accept(PAPAL_TRIM);
          entries.accept(PLACED_PAPAL_HAT.asItem());
        });
    // TOOL_ITEMS holds 29 entries in static-init order: 12 fireworks, 13 cart BlockItems, the
    // ultimate knife, then the iron, diamond and netherite knives; the items after the loop are
    // appended by hand.
    CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.TOOLS_AND_UTILITIES)
        .register(entries -> {
          for (Item i : TOOL_ITEMS) entries.accept(i);
          entries.accept(GUIDE_BOOK);
          entries.accept(CUSTOMIZATION_TRIM);
          entries.accept(CHANGELOG_UPDATE);
          entries.accept(KNIFE_STAND.asItem());
          entries.accept(BAMBOO_MAT.asItem());
          entries.accept(MORTAR.asItem());
          entries.accept(PESTLE);
          entries.accept(STOLIK.asItem());
          entries.accept(GABLOTA.asItem());
          entries.accept(HUGE_DISPLAY.asItem());
          entries.accept(BIG_KREMOWKA.asItem());
          entries.accept(WAFEL);
          entries.accept(CHOCOLATE_WAFEL);
          entries.accept(HOT_CHOCOLATE_BUCKET);
          entries.accept(CHOCOLATE_BOTTLE);
          entries.accept(WARM_MILK_BUCKET);
        });
  }
}
