/*
 * Drives the spice plants through a TestWorld the way a player would, then checks block states,
 * dropped items and player effects. Most tests use seeds on the fixed soil block and push growth
 * with bone meal or with a high randomTickSpeed plus ticking. They then break or use the plant and
 * read the dropped ItemEntities through takeDrops, which also removes them so each call sees only
 * new drops. wildPatch generates jungle chunks to check how plants are placed naturally. The same
 * file also covers pruning at the crafting table, chest loot rolls, composting, furnace fuel and
 * eating. JUnit's default lifecycle gives each test method a new instance, so each starts with its
 * own world.
 */
package pl.ixtarex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.FurnaceBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import org.junit.jupiter.api.Test;

/** C5-C8 plants: planting, bone meal, random ticks, harvest by breaking, the wild patches, eating. */
class SpicePlantsTest {
    /**
     * Settings a test changes, such as randomTickSpeed, shift state or game mode, stay in this
     * world only and do not reach the next test, which gets a new instance.
     */
    private final TestWorld w = new TestWorld();
    private final BlockPos soil = new BlockPos(2, 63, 2);
    /**
     * Seeds are used on the top face of soil, so a planted crop ends up at this position and age
     * reads it there.
     */
    private final BlockPos plant = soil.above();

    /** The items dropped in the level so far, taken away. */
    private List<ItemStack> takeDrops() {
        List<ItemStack> out = new ArrayList<>();
        // Each entity is removed once its stack has been copied into the list, so a later call
        // returns only items dropped after this one; the caps test calls it once just to throw
        // away earlier drops.
        for (ItemEntity e : w.level.getEntitiesOfClass(ItemEntity.class)) {
            out.add(e.getItem());
            w.level.removeEntity(e);
        }
        return out;
    }

    private int age(IntegerProperty age) {
        // The block at plant must carry the given property, so call this only while that plant
        // stands there.
        return w.level.getBlockState(plant).getValue(age);
    }

    /** Generates jungle chunks one at a time (each cleared after) until one grows a patch of the plant; its plants. */
    private List<BlockState> wildPatch(Block plant) {
        // Tries at most 100 chunks; n picks which chunk TestWorld generates, and each attempt
        // starts from the clearing done by the one before.
        for (int n = 1; n <= 100; n++) {
            w.generateChunk(n, "jungle");
            List<BlockState> plants = w.level.getBlocks().entrySet().stream()
                    .filter(e -> e.getKey().getX() > 8 && e.getValue().is(plant)).map(Map.Entry::getValue).toList();
            // The chunk is cleared even when a patch was found, so a later call in the same test
            // starts with only the test's own blocks.
            w.level.getBlocks().keySet().removeIf(p -> p.getX() > 8);
            if (!plants.isEmpty()) return plants;
        }
        // After 100 chunks with no patch the result is an empty list.
        return List.of();
    }

    @Test
    void cloveIsPlantedGrownHarvestedPrunedCompostedAndEaten() { // C5
        // Using seeds on the top face of soil places a new plant at age 0 one block up.
        w.useOn(new ItemStack(CloveBlocks.CLOVE_SEEDS), soil, Direction.UP);
        assertEquals(0, age(ClovePlantBlock.AGE));
        // Bone meal may advance the plant by more than one stage, so the check only requires at
        // least one.
        w.useOn(new ItemStack(Items.BONE_MEAL), plant, Direction.UP);
        assertTrue(age(ClovePlantBlock.AGE) >= 1);
        // A very high random tick speed makes growth nearly certain within 300 ticks, so the plant
        // reaches its top age of 4 without the test depending on chance.
        w.level.randomTickSpeed = 4096;
        w.tick(300);
        assertEquals(4, age(ClovePlantBlock.AGE));
        w.player.gameMode.destroyBlock(plant);
        // Breaking a fully grown cultivated plant drops the blooming flower, while the wild plants
        // checked next stop one stage short.
        assertEquals(CloveBlocks.BLOOMING_CLOVE_FLOWER, takeDrops().get(0).getItem());

        // Wild patch plants stop at 3 and give the clove flower.
        List<BlockState> wild = wildPatch(CloveBlocks.CLOVE_PLANT);
        assertTrue(wild.stream().allMatch(s -> s.getValue(ClovePlantBlock.WILD) && s.getValue(ClovePlantBlock.AGE) == 3));

        // Pruning at the crafting table: shears and a flower give a head, leave the stem and worn shears.
        AbstractContainerMenu table = w.craftingTable(new ItemStack(Items.SHEARS), new ItemStack(CloveBlocks.CLOVE_FLOWER));
        // A PICKUP click on slot 0, the result slot, crafts once and puts the result on the
        // cursor. The shears stay in grid slot 1 with one point of damage, and the stem stays in
        // slot 2 as a leftover.
        table.clicked(0, 0, ClickType.PICKUP, w.player);
        assertEquals(CloveBlocks.CLOVE_HEAD, table.getCarried().getItem());
        assertEquals(1, table.getSlot(1).getItem().getDamageValue());
        assertEquals(CloveBlocks.CLOVE_STEM, table.getSlot(2).getItem().getItem());

        // A village house chest rolls its table, with the clove pool, when first opened: cloves for some seeds only.
        int withCloves = 0;
        // Twenty seeds, each for a chest at its own z from -8 to 11, so every roll comes from a
        // new chest with an unrolled table.
        for (long seed = 0; seed < 20; seed++) {
            BlockPos at = new BlockPos(5, 64, (int) seed - 8);
            w.level.setBlock(at, Blocks.CHEST.defaultBlockState(), 3);
            ((ChestBlockEntity) w.level.getBlockEntity(at)).setLootTable(ResourceKey.create(Registries.LOOT_TABLE,
                    Identifier.withDefaultNamespace("chests/village/village_plains_house")), seed);
            // An empty-hand use opens the chest, and that opening rolls the loot table. In the
            // chest menu the chest's 27 slots come first, ahead of the player's inventory.
            w.useOn(ItemStack.EMPTY, at, Direction.UP);
            if (w.player.containerMenu.slots.subList(0, 27).stream().anyMatch(s -> s.getItem().is(CloveBlocks.CLOVE_HEAD)
                    || s.getItem().is(CloveBlocks.GREEN_CLOVE_HEAD))) withCloves++;
        }
        // Both bounds matter: zero would mean the pool never rolls, and 20 would mean it is
        // guaranteed rather than random.
        assertTrue(withCloves > 0 && withCloves < 20);

        // Composter: an empty one always takes a layer; eaten cloves leave a bowl there too.
        BlockPos composter = new BlockPos(-2, 64, -2);
        w.level.setBlock(composter, Blocks.COMPOSTER.defaultBlockState(), 3);
        ItemStack cloves = new ItemStack(CloveBlocks.CLOVES);
        w.useOn(cloves, composter, Direction.UP);
        assertEquals(1, w.level.getBlockState(composter).getValue(ComposterBlock.LEVEL));
        // The bowl lands in the inventory, not in the used stack, because composting consumed the
        // cloves themselves.
        assertEquals(1, w.player.getInventory().countItem(Items.BOWL));

        // Eating cloves: Spiciness II for 25 s, the bowl back, the red overlay on the HUD.
        ItemStack eaten = new ItemStack(CloveBlocks.CLOVES);
        w.use(eaten);
        MobEffectInstance spicy = w.player.getEffect(CloveBlocks.SPICINESS);
        // Amplifiers start at zero, so 1 is level II. 500 ticks at 20 ticks a second gives the 25
        // s.
        assertEquals(1, spicy.getAmplifier());
        assertEquals(500, spicy.getDuration());
        assertEquals(Items.BOWL, w.player.getMainHandItem().getItem());
        // Masking off the top byte drops alpha, so any translucency of the overlay still matches
        // on its RGB colour alone.
        assertTrue(Minecraft.getInstance().extractFrame(0, 0).fills.stream().anyMatch(f -> (f.color() & 0xFFFFFF) == 0xE01810));
    }

    @Test
    void cloveStemsFuelAFurnaceThatFiresAnUnfiredClayMug() { // C5 fuel
        BlockPos furnace = new BlockPos(-2, 64, 2);
        w.level.setBlock(furnace, Blocks.FURNACE.defaultBlockState(), 3);
        // Opening the furnace makes it the container menu, so put and getSlot use its slot order:
        // 0 input, 1 fuel, 2 output.
        w.useOn(ItemStack.EMPTY, furnace, Direction.UP);
        w.put(0, new ItemStack(Ixtarex.UNFIRED_CLAY_MUG));
        w.put(1, new ItemStack(CloveBlocks.CLOVE_STEM, 2));
        w.tick(199);
        assertTrue(w.level.getBlockState(furnace).getValue(FurnaceBlock.LIT));
        assertFalse(w.player.containerMenu.getSlot(2).hasItem());
        w.tick(1);
        assertTrue(w.player.containerMenu.getSlot(2).getItem().is(Ixtarex.CLAY_MUG.asItem()), "fired in the recipe's 200 ticks");
        assertFalse(w.player.containerMenu.getSlot(1).hasItem(), "each stem burns 100 ticks");
    }

    @Test
    void cardamomGrowsDropsGivesRefreshmentAndPlantsFromTheBowl() { // C6
        w.useOn(new ItemStack(KardamonBlocks.KARDAMON_SEEDS), soil, Direction.UP);
        w.level.randomTickSpeed = 4096;
        w.tick(300);
        assertEquals(4, age(KardamonPlantBlock.AGE));
        w.player.gameMode.destroyBlock(plant);
        List<Item> drops = takeDrops().stream().map(ItemStack::getItem).toList();
        // The list fixes both the order and the count: one pod item and then one seed item,
        // nothing more.
        assertEquals(List.of(KardamonBlocks.KARDAMON_MALABARSKI, KardamonBlocks.KARDAMON_SEEDS), drops);
        assertFalse(wildPatch(KardamonBlocks.KARDAMON_PLANT).isEmpty());

        // Seeds eaten: Refreshment, which clears Nausea and Dizzy while it lasts.
        w.player.addEffect(new MobEffectInstance(MobEffects.NAUSEA, 400));
        w.player.addEffect(new MobEffectInstance(NutmegEffects.DIZZY, 400));
        w.use(new ItemStack(KardamonBlocks.KARDAMON_SEEDS));
        assertEquals(KardamonBlocks.REFRESHMENT_TICKS, w.player.getEffect(KardamonBlocks.REFRESHMENT).getDuration());
        // The clearing is checked one tick after eating, because it happens while the effect
        // ticks, not at the moment it is applied.
        w.tick(1);
        assertFalse(w.player.hasEffect(MobEffects.NAUSEA));
        assertFalse(w.player.hasEffect(NutmegEffects.DIZZY));

        // The bowl plants a sprout and moves on; its bar shrinks; shift places the bowl block.
        BlockPos soil2 = new BlockPos(-3, 63, 3);
        // The item plants at age 0 above soil2 and stays in hand as the _2 variant, one step down.
        w.useOn(new ItemStack(KardamonBlocks.KARDAMON_W_MISECZCE), soil2, Direction.UP);
        assertEquals(0, w.level.getBlockState(soil2.above()).getValue(KardamonPlantBlock.AGE));
        ItemStack bowl = w.player.getMainHandItem();
        assertEquals(KardamonBlocks.KARDAMON_W_MISECZCE_2, bowl.getItem());
        // Vanilla item bars are at most 13 pixels wide, so 9 shows a partly spent bowl.
        assertEquals(9, bowl.getItem().getBarWidth(bowl));
        w.player.setShiftKeyDown(true);
        // With shift held, the use places the bowl block instead of planting, and that consumes
        // the held stack.
        w.useOn(bowl, new BlockPos(3, 63, -3), Direction.UP);
        assertTrue(w.level.getBlockState(new BlockPos(3, 64, -3)).is(KardamonBlocks.KARDAMON_BOWL_BLOCK_2));
        assertTrue(bowl.isEmpty());
        w.player.setShiftKeyDown(false);
        // The _1 variant is the last step: after planting, the hand holds a plain bowl.
        w.useOn(new ItemStack(KardamonBlocks.KARDAMON_W_MISECZCE_1), new BlockPos(-4, 63, 4), Direction.UP);
        assertTrue(w.player.getMainHandItem().is(Items.BOWL));
    }

    @Test
    void corianderGivesLeavesThenSeedsAndTheLeavesCureOneHarm() { // C7
        w.useOn(new ItemStack(CorianderBlocks.CORIANDER_SEEDS), soil, Direction.UP);
        w.level.randomTickSpeed = 4096;
        while (age(CorianderPlantBlock.AGE) < 2) w.tick(1);
        w.level.randomTickSpeed = 0;
        w.player.gameMode.destroyBlock(plant);
        assertEquals(CorianderBlocks.CORIANDER_LEAVES, takeDrops().get(0).getItem());
        w.useOn(new ItemStack(CorianderBlocks.CORIANDER_SEEDS), soil, Direction.UP);
        // Each use takes one bone meal from a new stack; three uses take the plant from 0 to its
        // seed stage of 3 under the frozen tick speed.
        w.useOn(new ItemStack(Items.BONE_MEAL, 4), plant, Direction.UP);
        w.useOn(new ItemStack(Items.BONE_MEAL, 4), plant, Direction.UP);
        w.useOn(new ItemStack(Items.BONE_MEAL, 4), plant, Direction.UP);
        assertEquals(3, age(CorianderPlantBlock.AGE));
        w.player.gameMode.destroyBlock(plant);
        ItemStack seeds = takeDrops().get(0);
        assertEquals(CorianderBlocks.CORIANDER_SEEDS, seeds.getItem());
        // The mature plant drops its seeds as one stack of two.
        assertEquals(2, seeds.getCount());
        assertTrue(wildPatch(CorianderBlocks.CORIANDER_PLANT).stream()
                .allMatch(s -> s.getValue(CorianderPlantBlock.AGE) >= 1));

        w.player.addEffect(new MobEffectInstance(MobEffects.POISON, 400));
        w.player.addEffect(new MobEffectInstance(MobEffects.HUNGER, 400));
        w.use(new ItemStack(CorianderBlocks.CORIANDER_LEAVES));
        // Comparing the two booleans with assertNotEquals demands that exactly one of Poison and
        // Hunger is gone, whichever it was.
        assertNotEquals(w.player.hasEffect(MobEffects.POISON), w.player.hasEffect(MobEffects.HUNGER));
        assertTrue(w.player.hasEffect(MobEffects.REGENERATION));
    }

    @Test
    void pepperRipensIsPickedAndRegrows() { // C8 (plant)
        w.useOn(new ItemStack(PepperBlocks.GREEN_PEPPERCORNS), soil, Direction.UP);
        assertEquals(0, age(PepperPlantBlock.AGE));
        w.level.randomTickSpeed = 4096;
        w.tick(300);
        w.level.randomTickSpeed = 0;
        assertEquals(PepperPlantBlock.RIPE_AGE, age(PepperPlantBlock.AGE));
        // An empty-hand use on a ripe plant picks it without breaking it, leaving the plant at
        // EMPTY_AGE.
        w.useOn(ItemStack.EMPTY, plant, Direction.NORTH);
        int picked = takeDrops().get(0).getCount();
        assertTrue(picked == 2 || picked == 3);
        assertEquals(PepperPlantBlock.EMPTY_AGE, age(PepperPlantBlock.AGE));
        // Random ticks are off here, so coming back to ripe after RESPAWN_TICKS shows regrowth
        // runs on a timer, not on random ticks.
        w.tick(PepperPlantBlock.RESPAWN_TICKS);
        assertEquals(PepperPlantBlock.RIPE_AGE, age(PepperPlantBlock.AGE));
        assertTrue(wildPatch(PepperBlocks.PEPPER_PLANT).stream()
                .allMatch(s -> s.getValue(PepperPlantBlock.AGE) >= PepperPlantBlock.RIPE_AGE - 1));
    }

    @Test
    void plantsNeedSoilAndLightAndDropWhenTheirGroundGoes() {
        w.level.setBlock(soil, Blocks.STONE.defaultBlockState(), 3);
        // Coriander seeds on stone place nothing.
        w.useOn(new ItemStack(CorianderBlocks.CORIANDER_SEEDS), soil, Direction.UP);
        assertTrue(w.level.getBlockState(plant).isAir());
        // Cardamom seeds, being food, are eaten where they cannot be planted.
        w.useOn(new ItemStack(KardamonBlocks.KARDAMON_SEEDS), soil, Direction.UP);
        assertTrue(w.level.getBlockState(plant).isAir() && w.player.isUsingItem());
        // Ends the eating the failed planting started, so the player is not still using an item
        // during the later steps.
        w.player.completeUsingItem();

        // In the dark nothing grows.
        BlockPos roofed = new BlockPos(-2, 63, -2);
        w.useOn(new ItemStack(CloveBlocks.CLOVE_SEEDS), roofed, Direction.UP);
        // Stone three above the soil, two above the plant, keeps the sky light away from it.
        w.level.setBlock(roofed.above(3), Blocks.STONE.defaultBlockState(), 3);
        // A flower keeps its stage; without ground it drops on its next random tick.
        BlockPos flowerSoil = new BlockPos(4, 63, -4);
        w.useOn(new ItemStack(CloveBlocks.CLOVE_FLOWER), flowerSoil, Direction.UP);
        assertEquals(3, w.level.getBlockState(flowerSoil.above()).getValue(ClovePlantBlock.AGE));
        // Breaking the block under the flower leaves it with no ground; it stays until a random
        // tick checks it.
        w.player.gameMode.destroyBlock(flowerSoil);
        w.level.randomTickSpeed = 4096;
        w.tick(100);
        assertEquals(0, w.level.getBlockState(roofed.above()).getValue(ClovePlantBlock.AGE));
        assertTrue(w.level.getBlockState(flowerSoil.above()).isAir());
        // takeDrops has collected nothing earlier in this test, so the list holds every drop so
        // far and must contain only the one flower.
        assertEquals(List.of(CloveBlocks.CLOVE_FLOWER), takeDrops().stream().map(ItemStack::getItem).toList());
    }

    @Test
    void capsRefuseBoneMealAndEmptyOrCreativeBreaksGiveNothing() {
        w.level.setBlock(plant, CloveBlocks.CLOVE_PLANT.defaultBlockState()
                .setValue(ClovePlantBlock.AGE, 3).setValue(ClovePlantBlock.WILD, true), 3);
        ItemStack meal = new ItemStack(Items.BONE_MEAL, 2);
        // The wild age-3 clove refuses bone meal, so the stack keeps both items.
        w.useOn(meal, plant, Direction.UP);
        assertEquals(2, meal.getCount());
        w.level.randomTickSpeed = 4096;
        w.tick(100);
        assertEquals(3, age(ClovePlantBlock.AGE));

        BlockPos pepper = new BlockPos(-3, 64, 3);
        w.level.setBlock(pepper, PepperBlocks.PEPPER_PLANT.defaultBlockState().setValue(PepperPlantBlock.AGE, 3), 3);
        // The empty-hand use comes before the bone meal, and takeDrops below throws away whatever
        // it dropped. The later list then holds only what the two breaks give.
        w.useOn(ItemStack.EMPTY, pepper, Direction.UP);
        w.useOn(meal, pepper, Direction.UP);
        assertEquals(2, meal.getCount());
        takeDrops();
        w.player.gameMode.destroyBlock(pepper);
        w.player.gameMode.destroyBlock(plant);
        // The clove flower alone means that breaking the pepper after that use added nothing.
        assertEquals(List.of(CloveBlocks.CLOVE_FLOWER), takeDrops().stream().map(ItemStack::getItem).toList());
        w.level.setBlock(pepper, PepperBlocks.PEPPER_PLANT.defaultBlockState().setValue(PepperPlantBlock.AGE, 3), 3);
        // In creative mode, breaking a freshly set age-3 pepper drops nothing.
        w.player.setGameMode(net.minecraft.world.level.GameType.CREATIVE);
        w.player.gameMode.destroyBlock(pepper);
        assertTrue(takeDrops().isEmpty());
    }

    @Test
    void composterGoesReadyAfterTheSeventhLayerAndRefusesWhenFull() {
        BlockPos composter = new BlockPos(-2, 64, -2);
        w.level.setBlock(composter, Blocks.COMPOSTER.defaultBlockState().setValue(ComposterBlock.LEVEL, 6), 3);
        // One flower takes the composter from level 6 to 7.
        w.useOn(new ItemStack(CloveBlocks.CLOVE_FLOWER), composter, Direction.UP);
        assertEquals(7, w.level.getBlockState(composter).getValue(ComposterBlock.LEVEL));
        ItemStack more = new ItemStack(CloveBlocks.CLOVE_FLOWER);
        w.useOn(more, composter, Direction.UP);
        // At level 7 the composter refuses more input, so the stack keeps its item.
        assertEquals(1, more.getCount());
        // Going from 7 to READY happens through a tick scheduled about 20 ticks later, not on the
        // click.
        w.tick(20);
        assertEquals(ComposterBlock.READY, w.level.getBlockState(composter).getValue(ComposterBlock.LEVEL));
    }
}
