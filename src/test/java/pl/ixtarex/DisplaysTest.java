/*
 * Tests for the three cake displays: the stolik, the two-block gablota and the six-block huge
 * display. Each test places a display through its item, opens it with an empty-hand click and
 * moves items with menu clicks. It then checks the block states that show the cake kind and the
 * light, the advancement criteria, the drops when a display is broken, and that a display is
 * placed only when all of its blocks fit. Helpers place and open a display, left-click a slot,
 * read a criterion and list the dropped items.
 */
package pl.ixtarex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;

public class DisplaysTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own TestWorld.
     */
    private final TestWorld w = new TestWorld();
    /**
     * ON is the floor cell; displays are placed by clicking the top face of the block below it.
     */
    private static final BlockPos ON = new BlockPos(0, 64, 0);

    static Item item(String id) {
        return BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("ixtarex", id));
    }

    /**
     * For example, cake("lantern_pumpkin_", 2) gives two placed_lantern_pumpkin_kremowka, and
     * cake("", 1) gives one placed_kremowka.
     */
    static ItemStack cake(String prefix, int n) {
        return new ItemStack(item("placed_" + prefix + "kremowka"), n);
    }

    /** Places the block item on the floor and right-clicks the given part; returns the open menu. */
    private KremowkaDisplayMenu placeAndOpen(Item block, BlockPos part) {
        w.useOn(new ItemStack(block), ON.below(), Direction.UP);
        // The empty-hand click on the given part must open the menu; assertInstanceOf fails
        // otherwise and returns the menu already cast.
        w.useOn(ItemStack.EMPTY, part, Direction.NORTH);
        return assertInstanceOf(KremowkaDisplayMenu.class, w.player.containerMenu);
    }

    /** Puts the carried stack on a slot with a left click; returns what stays on the cursor. */
    private ItemStack put(AbstractContainerMenu menu, int slot, ItemStack carried) {
        menu.setCarried(carried);
        // PICKUP with button 0 is a plain left click, which places the carried stack, swaps it or
        // keeps part of it on the cursor.
        menu.clicked(slot, 0, ClickType.PICKUP, w.player);
        return menu.getCarried();
    }

    private boolean criterion(String adv, String criterion) {
        var holder = w.server.getAdvancements().get(Identifier.fromNamespaceAndPath("ixtarex", adv));
        // The advancement itself must exist; only a missing criterion counts as not done.
        assertNotNull(holder, "advancement data ixtarex:" + adv);
        var c = w.player.getAdvancements().getOrStartProgress(holder).getCriterion(criterion);
        return c != null && c.isDone();
    }

    private List<ItemStack> drops() {
        // Every item entity in the level counts, so these are all the drops from a break.
        return w.level.getEntitiesOfClass(ItemEntity.class).stream().map(ItemEntity::getItem).toList();
    }

    @Test
    void d1StolikShowsOneCakeOrMugGlowsSteamsAndDropsIt() {
        KremowkaDisplayMenu menu = placeAndOpen(Ixtarex.STOLIK.asItem(), ON);
        assertEquals(ModMenus.STOLIK, menu.getType());
        assertInstanceOf(KremowkaDisplayScreen.class, Minecraft.getInstance().screen);
        // A returned count of 1 means the slot took nothing; the empty mug stays on the cursor.
        assertEquals(1, put(menu, 0, new ItemStack(item("clay_mug"))).getCount(), "an empty mug is not shown");
        // Of two cakes, one goes in and one is left on the cursor.
        assertEquals(1, put(menu, 0, cake("lantern_pumpkin_", 2)).getCount(), "one cake only");
        BlockState state = w.level.getBlockState(ON);
        assertEquals(KremowkaType.LANTERN_PUMPKIN, state.getValue(StolikBlock.KIND));
        // The lantern pumpkin cake makes the stolik glow at full light, 15.
        assertEquals(15, state.getLightEmission());

        // A different item clicked onto a full slot swaps with it: the mug goes in and the cake
        // comes back.
        ItemStack back = put(menu, 0, new ItemStack(item("red_warm_milk_mug")));
        assertEquals(item("placed_lantern_pumpkin_kremowka"), back.getItem(), "swapped for the mug");
        state = w.level.getBlockState(ON);
        assertEquals(0, state.getLightEmission());
        // The client ticks many times so that the display ticks of the stolik holding the mug get
        // a chance to add the cloud particles.
        for (int i = 0; i < 1000; i++) Minecraft.getInstance().tick();
        assertTrue(w.level.particles.stream().anyMatch(p -> p.particle() == ParticleTypes.CLOUD));

        w.player.gameMode.destroyBlock(ON);
        assertTrue(w.level.getBlockState(ON).isAir());
        // One mug and one stolik drop, in that order: the contents, then the block.
        assertEquals(List.of(item("red_warm_milk_mug"), item("stolik")), drops().stream().map(ItemStack::getItem).toList());
    }

    @Test
    void d2GablotaIsTwoHalvesWithOneMenuAndBreaksWhole() {
        // The gablota has part A at ON and part B one block east; clicking part B opens the menu.
        BlockPos b = ON.east();
        KremowkaDisplayMenu menu = placeAndOpen(Ixtarex.GABLOTA.asItem(), b);
        assertEquals(GablotaBlock.Part.A, w.level.getBlockState(ON).getValue(GablotaBlock.PART));
        assertEquals(GablotaBlock.Part.B, w.level.getBlockState(b).getValue(GablotaBlock.PART));
        assertEquals(ModMenus.GABLOTA, menu.getType());
        // The menu has 4 display slots followed by the 36 player inventory slots.
        assertEquals(4 + 36, menu.slots.size());
        put(menu, 0, cake("", 1));
        put(menu, 3, cake("lantern_pumpkin_", 1));
        assertEquals(KremowkaType.PLAIN, w.level.getBlockState(ON).getValue(GablotaBlock.LOWER));
        // Slot 0 shows up as LOWER on part A, and slot 3 shows up as UPPER on part B.
        assertEquals(KremowkaType.LANTERN_PUMPKIN, w.level.getBlockState(b).getValue(GablotaBlock.UPPER));
        assertEquals(0, w.level.getBlockState(ON).getLightEmission());
        assertEquals(15, w.level.getBlockState(b).getLightEmission());

        w.player.gameMode.destroyBlock(b);
        assertTrue(w.level.getBlockState(ON).isAir() && w.level.getBlockState(b).isAir());
        // Breaking part B also removes part A.
        assertEquals(3, drops().size()); // both halves' cakes and one gablota
    }

    @Test
    void d3HugeDisplayIsSixPartsSixSlotsLitAndAwardsCollection() {
        // The huge display's parts start at ON and reach two blocks west and one block up; this is
        // the part at the far top end.
        BlockPos topEnd = ON.west().west().above();
        KremowkaDisplayMenu menu = placeAndOpen(Ixtarex.HUGE_DISPLAY.asItem(), topEnd);
        assertEquals(6, w.level.getBlocks().values().stream().filter(s -> s.is(Ixtarex.HUGE_DISPLAY)).count());
        assertEquals(ModMenus.HUGE_DISPLAY, menu.getType());
        String[] kinds = {"", "chocolate_", "apple_", "pumpkin_", "carrot_"};
        for (int i = 0; i < 5; i++) put(menu, i, cake(kinds[i], 1));
        assertFalse(criterion("nice_collection", "filled"));
        assertTrue(criterion("like_in_a_real_bakery", "placed"));
        // Five cakes already award the bakery criterion, but without a lantern cake the display
        // stays dark and the collection is not yet filled.
        assertFalse(w.level.getBlockState(topEnd).getValue(HugeDisplayBlock.LIT));
        // The sixth by shift-click from the inventory.
        w.player.getInventory().add(cake("lantern_pumpkin_", 1));
        // The player's slots are the last 36, and the loop finds the first one holding an item,
        // which is the lantern cake just added.
        int from = menu.slots.size() - 36;
        while (!menu.slots.get(from).hasItem()) from++;
        // QUICK_MOVE is a shift-click; it moves the cake into the only free display slot.
        menu.clicked(from, 0, ClickType.QUICK_MOVE, w.player);
        assertTrue(criterion("nice_collection", "filled"));
        assertTrue(w.level.getBlockState(topEnd).getValue(HugeDisplayBlock.LIT));
        // The light shows at ON even though LIT was read at the top end, so the lit state covers
        // the whole display.
        assertEquals(15, w.level.getBlockState(ON).getLightEmission());

        // Breaking the lower middle part removes all six blocks, giving 7 drops: six cakes and one
        // display.
        w.player.gameMode.destroyBlock(ON.west().above());
        assertEquals(0, w.level.getBlocks().values().stream().filter(s -> s.is(Ixtarex.HUGE_DISPLAY)).count());
        List<Item> dropped = drops().stream().map(ItemStack::getItem).toList();
        assertEquals(7, dropped.size());
        assertEquals(1, Collections.frequency(dropped, item("huge_display")), "the six cakes and the display, once");
    }

    @Test
    void displaysArePlacedWholeOrNotAtAll() {
        // The stolik sits where the gablota's second half would go, so nothing is placed and the
        // gablota item is not used up.
        w.level.setBlock(ON.east(), Ixtarex.STOLIK.defaultBlockState(), 3);
        ItemStack gablota = new ItemStack(Ixtarex.GABLOTA.asItem());
        w.useOn(gablota, ON.below(), Direction.UP);
        assertTrue(w.level.getBlockState(ON).isAir());
        assertEquals(1, gablota.getCount());
        // The same happens when the huge display's top end is blocked.
        w.level.setBlock(ON.west().west().above(), Ixtarex.STOLIK.defaultBlockState(), 3);
        w.useOn(new ItemStack(Ixtarex.HUGE_DISPLAY.asItem()), ON.below(), Direction.UP);
        assertTrue(w.level.getBlockState(ON).isAir());
    }

    @Test
    void shiftClicksMoveOneCakeEachAndOnlyCakesCountForTheBakery() {
        KremowkaDisplayMenu stolik = placeAndOpen(Ixtarex.STOLIK.asItem(), ON);
        // A warm milk mug is accepted here, unlike the empty clay mug in d1, but it is not a cake.
        put(stolik, 0, new ItemStack(item("warm_milk_mug")));
        assertTrue(stolik.getSlot(0).hasItem());
        assertFalse(criterion("like_in_a_real_bakery", "placed"), "a mug is not a cake");
        // The stolik is broken to free ON for the gablota.
        w.player.gameMode.destroyBlock(ON);

        KremowkaDisplayMenu menu = placeAndOpen(Ixtarex.GABLOTA.asItem(), ON);
        w.player.getInventory().add(cake("", 5));
        // The inventory slots start right after the gablota's four display slots.
        int inv = 4;
        while (!menu.getSlot(inv).hasItem()) inv++;
        // Shift-clicking a stack of five puts one cake in each of the four display slots and
        // leaves one behind.
        menu.clicked(inv, 0, ClickType.QUICK_MOVE, w.player);
        for (int i = 0; i < 4; i++) assertEquals(1, menu.getSlot(i).getItem().getCount());
        assertEquals(1, menu.getSlot(inv).getItem().getCount());
        // Shift-clicking display slot 2 sends its cake back, so the inventory holds 1 + 1 = 2
        // cakes.
        menu.clicked(2, 0, ClickType.QUICK_MOVE, w.player);
        assertFalse(menu.getSlot(2).hasItem());
        assertEquals(2, w.player.getInventory().countItem(item("placed_kremowka")));
        // After slot 2 is emptied, the east half's LOWER shows NONE.
        assertEquals(KremowkaType.NONE, w.level.getBlockState(ON.east()).getValue(GablotaBlock.LOWER));
    }

    @Test
    void hugeDisplayGoesDarkWhenTheLanternCakeIsTakenOut() {
        KremowkaDisplayMenu menu = placeAndOpen(Ixtarex.HUGE_DISPLAY.asItem(), ON);
        // This time the display is opened at ON, the cake goes in slot 4, and the light shows on
        // the part one block west and one block up.
        put(menu, 4, cake("lantern_pumpkin_", 1));
        assertTrue(w.level.getBlockState(ON.west().above()).getValue(HugeDisplayBlock.LIT));
        // A left click on slot 4 with an empty cursor takes the cake out, after which no part
        // stays lit.
        menu.clicked(4, 0, ClickType.PICKUP, w.player);
        assertEquals(0, w.level.getBlocks().values().stream()
                .filter(s -> s.is(Ixtarex.HUGE_DISPLAY) && s.getValue(HugeDisplayBlock.LIT)).count());
    }
}
