/*
 * Tests the cream cakes (kremówki) through a TestWorld that holds a level, a server and a player.
 * The tests cover eating each flavour, placing cake blocks, the firework that rains cakes, the
 * nine-slot cart and the big cake eaten bite by bite. The helpers put the floor at y 63, so
 * anything placed with an UP click lands at y 64. They eat from an empty food bar, so the food
 * level afterwards is the food the item gave. They also read stats and advancement criteria
 * straight from the player.
 */
package pl.ixtarex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.DispenserScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.inventory.DispenserMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;

public class KremowkaTest {
    /**
     * JUnit builds a new test instance for each test method, so every test starts with a world of
     * its own.
     */
    private final TestWorld w = new TestWorld();
    /**
     * FLOOR is the block every placement clicks on its top face, and ON is the cell above it where
     * placed blocks end up. A player standing on this floor has Y 64, which the teleport checks
     * rely on.
     */
    private static final BlockPos FLOOR = new BlockPos(0, 63, 0);
    private static final BlockPos ON = FLOOR.above();

    static Block block(String id) {
        // Fetches a mod block by its path in the ixtarex namespace, for blocks the tests reach
        // only by id.
        return BuiltInRegistries.BLOCK.getValue(Identifier.fromNamespaceAndPath("ixtarex", id));
    }

    /** Eats one of the item on an empty food bar; returns the food gained. */
    private int eat(Item item) {
        // With the bar at zero, the level read after use is exactly what this one item gave, and
        // the player is hungry enough to eat. For example, a plain kremówka takes 0 to 4.
        w.player.getFoodData().setFoodLevel(0);
        w.use(new ItemStack(item));
        return w.player.getFoodData().getFoodLevel();
    }

    /**
     * Both corners are inclusive, and every cell is set at y 63 with update flag 3, as the other
     * placements in these tests are.
     */
    static void floor(TestWorld w, int x0, int z0, int x1, int z1, Block block) {
        for (int x = x0; x <= x1; x++) {
            for (int z = z0; z <= z1; z++) w.level.setBlock(new BlockPos(x, 63, z), block.defaultBlockState(), 3);
        }
    }

    private int count(Block b) {
        // Counts every state in the level's block map that is the given block, wherever it stands.
        return (int) w.level.getBlocks().values().stream().filter(s -> s.is(b)).count();
    }

    private int stat(String key) {
        // A stat never recorded reads as 0, so a test can assert that something did not happen.
        return IxtarexStats.all(w.player).getOrDefault(key, 0);
    }

    /**
     * Fails the test outright if the advancement is not loaded, so absent data is not mistaken for
     * an unmet criterion. A criterion the advancement lacks gives false.
     */
    static boolean criterion(TestWorld w, String adv, String criterion) {
        var holder = w.server.getAdvancements().get(Identifier.fromNamespaceAndPath("ixtarex", adv));
        assertNotNull(holder, "advancement data ixtarex:" + adv);
        var c = w.player.getAdvancements().getOrStartProgress(holder).getCriterion(criterion);
        return c != null && c.isDone();
    }

    @Test
    void k1EatingEachKremowkaFeedsAndGivesItsEffect() {
        assertEquals(4, eat(Ixtarex.KREMOWKA));
        // 1200 ticks is the Papiestwo length that the client test waits out before it checks that
        // Barka and the overlay stop.
        assertEquals(1200, w.player.getEffect(Ixtarex.PAPIESTWO).getDuration());
        eat(Ixtarex.CHOCOLATE_KREMOWKA);
        assertTrue(w.player.hasEffect(MobEffects.SPEED));
        eat(Ixtarex.SWEET_BERRY_KREMOWKA);
        assertTrue(w.player.hasEffect(MobEffects.REGENERATION));
        eat(Ixtarex.LANTERN_PUMPKIN_KREMOWKA);
        assertTrue(w.player.hasEffect(MobEffects.NIGHT_VISION));
        assertEquals(100, w.player.getRemainingFireTicks());
        // The golden one: one of the thirteen effects the guide lists, never the mod's spice effects.
        var listed = List.of(MobEffects.SPEED, MobEffects.HASTE, MobEffects.STRENGTH, MobEffects.JUMP_BOOST,
                MobEffects.REGENERATION, MobEffects.RESISTANCE, MobEffects.FIRE_RESISTANCE, MobEffects.WATER_BREATHING,
                MobEffects.NIGHT_VISION, MobEffects.ABSORPTION, MobEffects.SLOW_FALLING, MobEffects.LUCK, Ixtarex.COMFORT);
        // Forty rounds sample the random pick many times. Clearing effects first means the single
        // active effect must have come from the golden cake.
        for (int i = 0; i < 40; i++) {
            w.player.removeAllEffects();
            eat(Ixtarex.GOLDEN_KREMOWKA);
            assertEquals(1, w.player.getActiveEffects().size());
            MobEffectInstance golden = w.player.getActiveEffects().iterator().next();
            assertTrue(listed.contains(golden.getEffect()), golden.getEffect().toString());
            assertEquals(300, golden.getDuration());
        }
        // Chorus: a floor 15-25 blocks south (the way the player looks) is reached.
        floor(w, -12, 12, 12, 28, Blocks.DIRT);
        // A roof 6 up is also safe, but the spot nearest the eater's height is taken.
        for (int x = -12; x <= 12; x++) {
            // A roof at y 69 spans the same area, so two landing heights exist. The Y check below
            // tells which one was chosen.
            for (int z = 12; z <= 28; z++) w.level.setBlock(new BlockPos(x, 69, z), Blocks.DIRT.defaultBlockState(), 3);
        }
        // Chorus gives 1 food. The distance is measured from the starting block centre (0.5, 0.5),
        // and the 14-26.5 bounds leave slack around the 15-25 band.
        assertEquals(1, eat(Ixtarex.CHORUS_FRUIT_KREMOWKA));
        double d = Math.hypot(w.player.getX() - 0.5, w.player.getZ() - 0.5);
        assertTrue(d >= 14 && d <= 26.5, "moved " + d);
        // Y 64 means it stands on the floor at 63, not on the roof, where Y would be 70.
        assertEquals(64, w.player.getY());
        // Ender pearl: nothing 70-150 blocks away to stand on, so it is only eaten.
        w.player.setPos(0.5, 64, 0.5);
        assertEquals(1, eat(Ixtarex.ENDER_PEARL_KREMOWKA));
        // Z still 0.5 proves no teleport took place while no floor existed in range.
        assertEquals(0.5, w.player.getZ());
        floor(w, -40, 70, 40, 150, Blocks.DIRT);
        eat(Ixtarex.ENDER_PEARL_KREMOWKA);
        // With ground at z 70-150 the pearl cake now moves the player, and Y 64 shows it landed on
        // that floor.
        assertTrue(w.player.getZ() >= 60 && w.player.getY() == 64, "moved to z " + w.player.getZ());
    }

    @Test
    void k2PlacedKremowkiStandAndCarvedOnesFaceThePlayer() {
        w.useOn(new ItemStack(block("placed_kremowka").asItem()), FLOOR, Direction.UP);
        assertTrue(w.level.getBlockState(ON).is(block("placed_kremowka")));
        // With the player looking west, a cake that faces the player faces east.
        w.player.setYRot(90); // looks west
        BlockPos next = ON.east();
        w.useOn(new ItemStack(block("placed_lantern_pumpkin_kremowka").asItem()), next.below(), Direction.UP);
        BlockState lantern = w.level.getBlockState(next);
        assertEquals(Direction.EAST, lantern.getValue(FacingKremowkaBlock.FACING));
        // The lantern flavour's block gives full light level 15 at its cell.
        assertEquals(15, w.level.getBlockLight(next));
        w.useOn(new ItemStack(block("placed_carved_pumpkin_kremowka").asItem()), FLOOR.west(), Direction.UP);
        assertEquals(Direction.EAST, w.level.getBlockState(ON.west()).getValue(FacingKremowkaBlock.FACING));
    }

    @Test
    void k3FireworkRainsCakesOfItsFlavour() {
        // A ledge beside the rocket's path: a rocket that bursts more than 35 blocks above the
        // floor would have no landing spot in reach.
        // Saplings (no collision) hang over it from 4 blocks up: the cakes fall through them and
        // break none.
        w.level.randomTickSpeed = 0;
        // The ledge is dirt at y 75 over x 3-20 and z -8-8. Saplings fill the same columns from y
        // 80 to 129.
        for (int x = 3; x <= 20; x++) {
            for (int z = -8; z <= 8; z++) {
                w.level.setBlock(new BlockPos(x, 75, z), Blocks.DIRT.defaultBlockState(), 3);
                for (int y = 80; y < 130; y++) w.level.setBlock(new BlockPos(x, y, z), StarAniseBlocks.STAR_ANISE_SAPLING.defaultBlockState(), 3);
            }
        }
        w.useOn(new ItemStack(Ixtarex.CHOCOLATE_KREMOWKA_FIREWORK), FLOOR, Direction.UP);
        // 300 ticks cover the rocket's flight, its burst and the cakes' fall.
        w.tick(300);
        int cakes = count(block("placed_chocolate_kremowka"));
        // At least one cake must land, but never more than the firework's COUNT.
        assertTrue(cakes > 0 && cakes <= KremowkaFireworkItem.COUNT, cakes + " cakes");
        // 18 x values (3-20) times 17 z values (-8-8) times 50 heights (80-129) is 15300, so not a
        // single sapling was broken.
        assertEquals(18 * 17 * 50, count(StarAniseBlocks.STAR_ANISE_SAPLING));
        assertEquals(1, stat("chocolate_kremowka_firework"));
        assertTrue(criterion(w, "its_raining_ixtarex", "chocolate_kremowka_firework"));
    }

    @Test
    void k4CartFacesTheLookStoresNineSlotsAndDropsThem() {
        // Unlike the carved cakes, the cart faces the way the player looks, so looking east gives
        // EAST.
        w.player.setYRot(-90); // looks east
        w.useOn(new ItemStack(Ixtarex.KREMOWKA_CART), FLOOR, Direction.UP);
        assertEquals(Direction.EAST, w.level.getBlockState(ON).getValue(KremowkaCartBlock.FACING));
        // Inventory index 9 is the first main-inventory slot, and it shows up as menu slot 9 in
        // the dispenser menu.
        w.player.getInventory().setItem(9, new ItemStack(Ixtarex.KREMOWKA, 5));
        // Using the cart with an empty hand opens its dispenser-style menu and screen.
        w.useOn(ItemStack.EMPTY, ON, Direction.UP);
        DispenserMenu menu = assertInstanceOf(DispenserMenu.class, w.player.containerMenu);
        Minecraft mc = Minecraft.getInstance();
        assertInstanceOf(DispenserScreen.class, mc.screen);
        // The five cakes drawn in the store's screen are picked up there and put in the cart's first slot.
        var drawn = mc.extractFrame(0, 0).items.stream().filter(i -> i.stack().is(Ixtarex.KREMOWKA)).findFirst().orElseThrow();
        // The offset from menu slot 9, which holds the cakes, to slot 0, the cart's first cell.
        // Adding it to the drawn cakes' screen position gives slot 0 on screen.
        int dx = menu.slots.get(0).x - menu.slots.get(9).x, dy = menu.slots.get(0).y - menu.slots.get(9).y;
        // The first click picks up all five cakes and the second puts them down. The +1 moves each
        // click inside the slot rather than onto its edge.
        mc.screen.mouseClicked(new MouseButtonEvent(drawn.x() + 1, drawn.y() + 1, 0), false);
        mc.screen.mouseClicked(new MouseButtonEvent(drawn.x() + dx + 1, drawn.y() + dy + 1, 0), false);
        var cart = (KremowkaCartBlockEntity) w.level.getBlockEntity(ON);
        assertEquals(5, cart.getContainer().getItem(0).getCount());
        // A fresh block entity loaded from the saved data shows the slot contents survive saving
        // and loading.
        var copy = new KremowkaCartBlockEntity(ON, w.level.getBlockState(ON));
        copy.loadWithComponents(cart.saveWithoutMetadata(w.level.registryAccess()), w.level.registryAccess());
        assertEquals(5, copy.getContainer().getItem(0).getCount());
        // Breaking the cart spills its stored cakes and also drops the cart item itself.
        w.player.gameMode.destroyBlock(ON);
        assertTrue(w.level.getBlockState(ON).isAir());
        assertEquals(5, dropped(Ixtarex.KREMOWKA));
        assertEquals(1, dropped(Ixtarex.KREMOWKA_CART.asItem()));
        w.useOn(new ItemStack(Ixtarex.LANTERN_PUMPKIN_KREMOWKA_CART), FLOOR, Direction.UP);
        // The lantern cart placed on the same floor lights its cell at level 15.
        assertEquals(15, w.level.getBlockLight(ON));
    }

    /**
     * Totals the stack counts of every dropped item entity holding the item, since one drop may be
     * split over several entities.
     */
    private int dropped(Item item) {
        return w.level.getEntitiesOfClass(ItemEntity.class).stream()
                .filter(e -> e.getItem().is(item)).mapToInt(e -> e.getItem().getCount()).sum();
    }

    @Test
    void k5BigKremowkaBitesRefillWafelAndBreak() {
        // Four bites from an empty bar give 16 food, which is 4 per bite.
        w.player.getFoodData().setFoodLevel(0);
        w.useOn(new ItemStack(Ixtarex.BIG_KREMOWKA), FLOOR, Direction.UP);
        for (int i = 0; i < 4; i++) {
            w.useOn(ItemStack.EMPTY, ON, Direction.UP);
            // Twenty ticks between bites keeps the run fast enough to count, unlike the 201-tick
            // gap in the last test.
            w.tick(20);
        }
        assertEquals(16, w.player.getFoodData().getFoodLevel());
        assertEquals(4, stat(IxtarexStats.BIG_BITES));
        assertTrue(w.player.hasEffect(Ixtarex.OBESITY));
        assertTrue(criterion(w, "fast_eater", "eaten"));
        ItemStack cake = new ItemStack(Ixtarex.KREMOWKA, 2);
        // On a block at BITES 4, a kremówka refills it to 3 and uses up one of the two cakes.
        w.useOn(cake, ON, Direction.UP);
        assertEquals(3, w.level.getBlockState(ON).getValue(BigKremowkaBlock.BITES));
        assertEquals(1, cake.getCount());
        w.useOn(ItemStack.EMPTY, ON, Direction.UP);
        // Two more bites finish the block, and the wafer (wafel) base goes into the inventory
        // instead of being dropped.
        w.useOn(ItemStack.EMPTY, ON, Direction.UP);
        assertTrue(w.level.getBlockState(ON).isAir());
        assertEquals(1, w.player.getInventory().countItem(Ixtarex.WAFEL));
        w.useOn(new ItemStack(Ixtarex.BIG_KREMOWKA), FLOOR, Direction.UP);
        // Broken unbitten, the big cake drops exactly one wafer.
        w.player.gameMode.destroyBlock(ON);
        assertEquals(1, dropped(Ixtarex.WAFEL));
    }

    @Test
    void teleportKremowkaNeverLandsInFireOrLava() {
        // Fire stands on every floor cell of z 12-20, and lava is the floor itself for z 21-28, so
        // no safe cell lies in the chorus range.
        floor(w, -12, 12, 12, 20, Blocks.DIRT);
        for (int x = -12; x <= 12; x++) {
            for (int z = 12; z <= 20; z++) w.level.setBlock(new BlockPos(x, 64, z), Blocks.FIRE.defaultBlockState(), 3);
        }
        floor(w, -12, 21, 12, 28, Blocks.LAVA);
        // Five tries, since the target is picked at random. If none moves the player, no choice
        // ever lands in fire or lava.
        for (int i = 0; i < 5; i++) eat(Ixtarex.CHORUS_FRUIT_KREMOWKA);
        assertEquals(0.5, w.player.getZ());
    }

    @Test
    void fireworkRemovedByCommandRainsNothing() {
        w.useOn(new ItemStack(Ixtarex.KREMOWKA_FIREWORK), FLOOR, Direction.UP);
        var rocket = w.level.getEntitiesOfClass(FireworkRocketEntity.class).get(0);
        // The rocket is killed before it bursts.
        rocket.remove(Entity.RemovalReason.KILLED);
        // 200 ticks is long enough for a burst that did happen to land cakes.
        w.tick(200);
        assertEquals(0, count(block("placed_kremowka")));
        // No stat either, so the firework counts only when it actually bursts.
        assertEquals(0, stat("kremowka_firework"));
    }

    @Test
    void bigKremowkaRunBreaksOnSlowBitesAndRefillsAndFullCakeKeepsTheKremowka() {
        w.useOn(new ItemStack(Ixtarex.BIG_KREMOWKA), FLOOR, Direction.UP);
        ItemStack cake = new ItemStack(Ixtarex.KREMOWKA);
        // BITES 1 with the cake still held shows that a use on a full block bites it rather than
        // refilling.
        w.useOn(cake, ON, Direction.UP); // a full cake is bitten instead
        assertEquals(1, cake.getCount());
        assertEquals(1, w.level.getBlockState(ON).getValue(BigKremowkaBlock.BITES));
        // A 201-tick wait before the next bites is too slow for Obesity or the fast_eater
        // criterion.
        w.tick(201);
        w.useOn(ItemStack.EMPTY, ON, Direction.UP);
        w.useOn(ItemStack.EMPTY, ON, Direction.UP);
        w.useOn(ItemStack.EMPTY, ON, Direction.UP);
        assertFalse(w.player.hasEffect(Ixtarex.OBESITY));
        // Refilling the block and biting again still does not add up to a fast run.
        w.useOn(cake, ON, Direction.UP);
        w.useOn(ItemStack.EMPTY, ON, Direction.UP);
        assertFalse(w.player.hasEffect(Ixtarex.OBESITY));
        assertFalse(criterion(w, "fast_eater", "eaten"));
    }
}
