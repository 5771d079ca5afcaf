/*
 * Tests the vestments panel added to the inventory screen, the prompt that wearing the hat opens,
 * the effects and advancements the worn pieces give, the placed hat, the ferula and the papal
 * armour trim. PapalPanel.open is static and so shared across tests, which is why it is reset
 * before each world is made and after each test, together with the screen. Screen clicks go
 * through mc.screen at coordinates computed from the position of the "Vestments" toggle. The wear
 * helper instead clicks menu slots directly, as the screen would send them.
 */
package pl.ixtarex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** P1, P3-P6: the vestments panel, the papal prompt and its effects, the placed hat, the ferula, the papal trim. */
class PapalOutfitTest {
    /** Menu index of the hat slot; the eleven outfit slots follow it in the order the mixin adds them. */
    private static final int HAT = 41, RING = 46;
    private final Minecraft mc = Minecraft.getInstance();
    private TestWorld w;

    @BeforeEach
    void setUp() {
        // Reset before building the world, so a panel left open by an earlier test cannot change
        // this one.
        PapalPanel.open = false;
        w = new TestWorld();
    }

    @AfterEach
    void tearDown() {
        mc.setScreen(null);
        PapalPanel.open = false;
    }

    @Test
    void p1PanelTakesEachVestmentInItsOwnSlotAndKeepsItPastDeath() {
        w.player.getInventory().setItem(0, new ItemStack(Ixtarex.PAPAL_HAT));
        w.player.getInventory().setItem(1, new ItemStack(Ixtarex.PAPAL_RING));
        mc.setScreen(new InventoryScreen(w.player));
        AbstractWidget toggle = widget("Vestments");
        // The inventory image's left and top edges, worked back from the toggle, which sits 76
        // right and 7 down from them. Slot positions are relative to these edges.
        int left = toggle.getX() - 76, top = toggle.getY() - 7;
        click(toggle.getX() + 1, toggle.getY() + 1);
        assertTrue(PapalPanel.open);

        // Picks up the hat from slot 31. The next two clicks try slots that must refuse it, so it
        // stays carried.
        clickSlot(left, top, 31);
        clickSlot(left, top, 0);
        clickSlot(left, top, RING);
        assertTrue(w.player.inventoryMenu.getCarried().is(Ixtarex.PAPAL_HAT), "the head armour and ring slots refuse the hat");
        // The hat slot stores its item in the player's HAT_SLOT attachment.
        clickSlot(left, top, HAT);
        assertTrue(w.player.getAttached(Ixtarex.HAT_SLOT).is(Ixtarex.PAPAL_HAT));
        // Picks up the ring from slot 32.
        clickSlot(left, top, 32);
        // A click on the panel's margin, outside the vanilla image, keeps the carried ring.
        click(left - 39, top + 10);
        assertTrue(w.player.inventoryMenu.getCarried().is(Ixtarex.PAPAL_RING));
        // No item entity appeared, so the margin click was not treated as a drop outside the
        // screen.
        assertTrue(w.level.getEntitiesOfClass(ItemEntity.class).isEmpty());
        clickSlot(left, top, RING);
        assertTrue(w.player.inventoryMenu.getCarried().isEmpty());
        var frame = mc.extractFrame(0, 0);
        // The panel column sits at x left-19. The ring is drawn at top+98, 90 below the hat slot's
        // top+8, which is 5 × 18, matching RING being five indices after HAT.
        assertTrue(frame.items.stream().anyMatch(i -> i.stack().is(Ixtarex.PAPAL_RING) && i.x() == left - 19 && i.y() == top + 98));
        assertTrue(frame.sprites.stream().anyMatch(i -> i.id().equals(PapalHatSlot.ICON) && i.x() == left - 19 && i.y() == top + 8));

        mc.setScreen(null);
        // After death and respawn, the panel slots still hold the hat and ring, and inventory slot
        // 0, emptied earlier, stays empty.
        ServerPlayer respawned = w.server.getPlayerList().respawn(w.player, false, Entity.RemovalReason.KILLED);
        assertTrue(respawned.inventoryMenu.getSlot(HAT).getItem().is(Ixtarex.PAPAL_HAT));
        assertTrue(respawned.inventoryMenu.getSlot(RING).getItem().is(Ixtarex.PAPAL_RING));
        assertTrue(respawned.getInventory().getItem(0).isEmpty());
    }

    @Test
    void closedPanelHidesItsSlotsAndAClickThereIsOutside() {
        w.player.getInventory().setItem(0, new ItemStack(Ixtarex.PAPAL_HAT));
        mc.setScreen(new InventoryScreen(w.player));
        AbstractWidget toggle = widget("Vestments");
        int left = toggle.getX() - 76, top = toggle.getY() - 7;
        // With the panel closed, the click at the hat slot's position counts as outside the
        // screen, so the carried hat is dropped as an item entity and nothing is worn.
        clickSlot(left, top, 31);
        clickSlot(left, top, HAT);
        assertFalse(w.player.hasAttached(Ixtarex.HAT_SLOT));
        assertTrue(mc.extractFrame(0, 0).sprites.stream().noneMatch(i -> i.id().equals(PapalHatSlot.ICON)));
        assertTrue(w.player.inventoryMenu.getCarried().isEmpty());
        assertTrue(w.level.getEntitiesOfClass(ItemEntity.class).get(0).getItem().is(Ixtarex.PAPAL_HAT));
    }

    @Test
    void p3HatOpensThePromptYesGivesPapiestwoWhileWornRingLuckFullOutfitRealPope() {
        wear(HAT, Ixtarex.PAPAL_HAT);
        // One tick is enough for the prompt to open. Papiestwo waits for the answer.
        w.tick(1);
        assertInstanceOf(PapalPromptScreen.class, mc.screen);
        assertFalse(w.player.hasEffect(Ixtarex.PAPIESTWO));
        AbstractWidget yes = widget("Yes");
        click(yes.getX() + 1, yes.getY() + 1);
        assertNull(mc.screen);
        // Yes gives Papiestwo with no end, and the worn hat adds endless Obesity.
        assertTrue(w.player.getEffect(Ixtarex.PAPIESTWO).isInfiniteDuration());
        assertTrue(w.player.getEffect(Ixtarex.OBESITY).isInfiniteDuration(), "the worn hat causes Obesity");
        wear(RING, Ixtarex.PAPAL_RING);
        // Twenty ticks let the worn-item checks run. Hat and ring meet nice_hat but not real_pope.
        w.tick(20);
        assertTrue(done("nice_hat"));
        assertTrue(w.player.hasEffect(MobEffects.LUCK));
        assertFalse(done("real_pope"));

        // Index i goes to slot HAT+1+i. The null at index 4 is slot 46, the ring's, which is
        // already worn.
        Item[] rest = {Ixtarex.PAPAL_NECKLACE, Ixtarex.PAPAL_TUNIC, Ixtarex.PAPAL_CASSOCK, Ixtarex.PAPAL_SHOES, null,
                Ixtarex.PAPAL_SASH, Ixtarex.PAPAL_MITRE, Ixtarex.PAPAL_PALLIUM, Ixtarex.PAPAL_CHASUBLE,
                Ixtarex.PAPAL_COPE, Ixtarex.PAPAL_STOLE};
        for (int i = 0; i < rest.length; i++) if (rest[i] != null) wear(HAT + 1 + i, rest[i]);
        w.tick(20);
        assertTrue(done("real_pope"));

        // A PICKUP click with an empty hand takes the hat off. One tick later both of the hat's
        // effects are gone.
        w.player.inventoryMenu.clicked(HAT, 0, ClickType.PICKUP, w.player);
        w.tick(1);
        assertFalse(w.player.hasEffect(Ixtarex.PAPIESTWO));
        assertFalse(w.player.hasEffect(Ixtarex.OBESITY));
    }

    @Test
    void promptAnsweredNoOrOutlivedByTheHatGivesNothingAndTimedPapiestwoStays() {
        wear(HAT, Ixtarex.PAPAL_HAT);
        w.tick(1);
        // No closes the prompt without any effect.
        AbstractWidget no = widget("No");
        click(no.getX() + 1, no.getY() + 1);
        assertNull(mc.screen);
        w.tick(5);
        assertFalse(w.player.hasEffect(Ixtarex.PAPIESTWO));

        // Off and on again: the prompt opens again and closes when the hat is taken off unanswered.
        w.player.inventoryMenu.clicked(HAT, 0, ClickType.PICKUP, w.player);
        w.tick(1);
        w.player.inventoryMenu.clicked(HAT, 0, ClickType.PICKUP, w.player);
        w.tick(1);
        assertInstanceOf(PapalPromptScreen.class, mc.screen);
        w.player.inventoryMenu.clicked(HAT, 0, ClickType.PICKUP, w.player);
        w.tick(1);
        assertNull(mc.screen);
        // Closing the prompt returns the player to their own inventory menu.
        assertSame(w.player.inventoryMenu, w.player.containerMenu);

        // A Papiestwo of its own (a plain kremowka) is not the hat's and stays when the hat goes.
        w.player.inventoryMenu.clicked(HAT, 0, ClickType.PICKUP, w.player);
        w.tick(1);
        AbstractWidget yes = widget("Yes");
        click(yes.getX() + 1, yes.getY() + 1);
        w.player.removeEffect(Ixtarex.PAPIESTWO);
        w.tick(1);
        // While the hat is on, its removed effect is restored on the next tick.
        assertTrue(w.player.getEffect(Ixtarex.PAPIESTWO).isInfiniteDuration(), "the hat's effect comes back");
        w.player.removeEffect(Ixtarex.PAPIESTWO);
        // Timed effects of the same kind take the place of the hat's, as a plain kremówka or big
        // kremówka would give them.
        w.player.addEffect(new MobEffectInstance(Ixtarex.PAPIESTWO, 1200, 0));
        w.player.addEffect(new MobEffectInstance(Ixtarex.OBESITY, 1200, 1));
        w.player.inventoryMenu.clicked(HAT, 0, ClickType.PICKUP, w.player);
        w.tick(1);
        assertFalse(w.player.getEffect(Ixtarex.PAPIESTWO).isInfiniteDuration());
        assertFalse(w.player.getEffect(Ixtarex.OBESITY).isInfiniteDuration(), "the big kremówka's Obesity stays");
    }

    @Test
    void p4PlacedPapalHatFacesThePlayer() {
        // Two looks, each placing the hat three blocks away in the look direction so the
        // placements do not share a cell.
        for (Direction look : new Direction[] {Direction.NORTH, Direction.EAST}) {
            BlockPos floor = new BlockPos(look.getStepX() * 3, 63, look.getStepZ() * 3);
            w.player.setYRot(look.toYRot());
            w.useOn(new ItemStack(Ixtarex.PLACED_PAPAL_HAT.asItem()), floor, Direction.UP);
            var state = w.level.getBlockState(floor.above());
            assertTrue(state.is(Ixtarex.PLACED_PAPAL_HAT));
            // The placed hat faces back toward the player, the opposite of the look.
            assertEquals(look.getOpposite(), state.getValue(PapalHatBlock.FACING));
        }
    }

    @Test
    void p5FerulaHitGivesPapiestwoFiveSeconds() {
        ServerPlayer target = new ServerPlayer(w.level);
        target.setPos(1.5, 64, 0.5);
        w.level.addFreshEntity(target);
        w.player.setItemInHand(net.minecraft.world.InteractionHand.MAIN_HAND, new ItemStack(Ixtarex.PAPAL_FERULA));
        mc.gameMode.attack(w.player, target);
        // 100 ticks is five seconds. The lowered health shows the hit also did damage.
        assertEquals(100, target.getEffect(Ixtarex.PAPIESTWO).getDuration());
        assertTrue(target.getHealth() < target.getMaxHealth());
    }

    @Test
    void ferulaOnlyWorksInHandOfANonSpectator() {
        ServerPlayer target = new ServerPlayer(w.level);
        w.level.addFreshEntity(target);
        w.player.setItemInHand(net.minecraft.world.InteractionHand.MAIN_HAND, new ItemStack(Items.WOODEN_SWORD));
        // An ordinary sword gives no Papiestwo.
        mc.gameMode.attack(w.player, target);
        assertFalse(target.hasEffect(Ixtarex.PAPIESTWO));
        w.player.setItemInHand(net.minecraft.world.InteractionHand.MAIN_HAND, new ItemStack(Ixtarex.PAPAL_FERULA));
        w.player.setGameMode(GameType.SPECTATOR);
        // As a spectator, even the ferula gives nothing.
        mc.gameMode.attack(w.player, target);
        assertFalse(target.hasEffect(Ixtarex.PAPIESTWO));
    }

    @Test
    void p6PapalTrimGoesOnTrimmableArmourAndElytra() {
        for (Item target : new Item[] {Items.IRON_CHESTPLATE, Items.ELYTRA}) {
            // The helper puts the template in menu slot 1 and the target in slot 5. Slot 0 is the
            // result.
            AbstractContainerMenu table = table(new ItemStack(Ixtarex.PAPAL_TRIM), new ItemStack(target));
            // Clicking the result slot crafts and carries the trimmed item.
            table.clicked(0, 0, ClickType.PICKUP, w.player);
            ItemStack out = table.getCarried();
            assertTrue(out.is(target));
            var trim = out.get(DataComponents.TRIM);
            // Both the pattern and the material must resolve to ixtarex:papal.
            assertEquals(Identifier.fromNamespaceAndPath("ixtarex", "papal"), trim.pattern().unwrapKey().orElseThrow().identifier());
            assertEquals(Identifier.fromNamespaceAndPath("ixtarex", "papal"), trim.material().unwrapKey().orElseThrow().identifier());
            assertFalse(table.getSlot(1).hasItem() || table.getSlot(5).hasItem(), "template and target used");
        }
    }

    @Test
    void papalTrimNeedsExactlyTemplateAndOneTrimmable() {
        ItemStack t = new ItemStack(Ixtarex.PAPAL_TRIM), e = new ItemStack(Items.ELYTRA);
        // None of these grids may give a result: the tunic as target, two elytra, two templates,
        // an extra stick, or an elytra with no template.
        for (ItemStack[] cells : new ItemStack[][] {{t, new ItemStack(Ixtarex.PAPAL_TUNIC)}, {t, e, e}, {t, t, e},
                {t, e, new ItemStack(Items.STICK)}, {e}}) {
            assertFalse(table(cells).getSlot(0).hasItem());
        }
    }

    /** Right-clicks a crafting table and lays copies of the stacks on its grid's diagonal. */
    private AbstractContainerMenu table(ItemStack... stacks) {
        ItemStack[] grid = new ItemStack[9];
        Arrays.fill(grid, ItemStack.EMPTY);
        // Grid cells i*4 are 0, 4 and 8, the diagonal, so at most three stacks fit. Copying keeps
        // a stack listed twice as two separate stacks.
        for (int i = 0; i < stacks.length; i++) grid[i * 4] = stacks[i].copy();
        return w.craftingTable(grid);
    }

    /** Carries the item and clicks its panel slot, as the screen sends the click. */
    private void wear(int slot, Item item) {
        w.player.inventoryMenu.setCarried(new ItemStack(item));
        w.player.inventoryMenu.clicked(slot, 0, ClickType.PICKUP, w.player);
        // An empty cursor proves the slot accepted the item.
        assertTrue(w.player.inventoryMenu.getCarried().isEmpty());
    }

    private boolean done(String advancement) {
        var holder = w.server.getAdvancements().get(Identifier.fromNamespaceAndPath("ixtarex", advancement));
        // Reads only the criterion named "worn". Unlike KremowkaTest.criterion, it does not check
        // that the advancement exists.
        return w.player.getAdvancements().getOrStartProgress(holder).getCriterion("worn").isDone();
    }

    private AbstractWidget widget(String label) {
        // Picks the first renderable whose text equals the label, and throws if the screen has
        // none.
        return mc.screen.renderables.stream().filter(b -> b.getMessage().getString().equals(label)).findFirst().orElseThrow();
    }

    private void clickSlot(int left, int top, int index) {
        var slot = w.player.inventoryMenu.getSlot(index);
        // Slot x and y are relative to the image edges, and +1 lands inside the slot.
        click(left + slot.x + 1, top + slot.y + 1);
    }

    private void click(double x, double y) {
        // Left button as a single click, sent to whatever screen is open.
        mc.screen.mouseClicked(new MouseButtonEvent(x, y, 0), false);
    }
}
