/*
 * Drives the guide from a client test world: the starter book is handed out, right-clicked through
 * the client game mode, and the screen that becomes current is checked. The static helpers find a
 * widget by exact label or tooltip, click one pixel inside its top-left corner, and split a
 * rendered frame's text into lines; ItemsCatalogueTest imports these three. Each test builds its
 * own TestWorld. The language test switches back to English in a finally block because later tests
 * compare against some English strings.
 */
package pl.ixtarex;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.network.Filterable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.WrittenBookContent;
import org.junit.jupiter.api.Test;

/** The starter guide book, the hub it opens, its unlockable windows, the counter screens and the language picker. */
class GuideHubTest {
    /**
     * Hub card keys in the order the hub lists them; the card test pairs index i with screens[i],
     * so both arrays must keep the same order.
     */
    private static final String[] CARDS = {"gui.ixtarex.guide.fireworks", "gui.ixtarex.guide.ixtarex",
        "gui.ixtarex.guide.crafting", "gui.ixtarex.guide.mugs", "gui.ixtarex.guide.golden_wafels",
        "gui.ixtarex.guide.advancements"};
    private final Minecraft mc = Minecraft.getInstance();

    /** The client's right-click with the book in the air. */
    private Screen open(TestWorld w, ItemStack book) {
        // The book goes into the main hand before useItem, so the game mode acts on it; the
        // returned screen is whatever is current afterwards and may be null.
        w.player.setItemInHand(InteractionHand.MAIN_HAND, book);
        mc.gameMode.useItem(w.player, InteractionHand.MAIN_HAND);
        return mc.screen;
    }

    /**
     * Widgets are searched in renderables order and the first exact match wins, either on the
     * visible message or on the tooltip text, so buttons with no visible label can still be found.
     */
    static AbstractWidget find(Screen s, String text) {
        for (AbstractWidget wd : s.renderables) {
            if (wd.getMessage().getString().equals(text)
                    || wd.getTooltip() != null && wd.getTooltip().message().getString().equals(text)) return wd;
        }
        // fail always throws, and its generic return type lets it stand in for the widget.
        return fail("no widget " + text + " on " + s.getClass().getSimpleName());
    }

    static void click(AbstractWidget wd) {
        // The event goes to whatever screen is current, not the screen the widget came from;
        // button 0 is the left button, and the point (x+1, y+1) lies inside the widget's bounds.
        Minecraft.getInstance().screen.mouseClicked(new MouseButtonEvent(wd.getX() + 1, wd.getY() + 1, 0), false);
    }

    static List<String> texts() {
        // Each line of the extracted frame becomes one list element, so tests can check for whole
        // lines with contains.
        return List.of(Minecraft.getInstance().extractFrame(0, 0).allText().split("\n"));
    }

    /** Whether a crafting table shows a result for the grid. */
    private static boolean crafts(TestWorld w, ItemStack... grid) {
        // Slot 0 of the crafting table menu holds the result, which is empty when no recipe
        // matches the grid.
        return w.craftingTable(grid).getSlot(0).hasItem();
    }

    private static ItemStack written(String title) {
        ItemStack book = new ItemStack(Items.WRITTEN_BOOK);
        // Only the title is varied; the author, generation 0, the empty page list and the resolved
        // flag are the same for every book made here.
        book.set(DataComponents.WRITTEN_BOOK_CONTENT,
                new WrittenBookContent(Filterable.passThrough(title), "Ixtarex", 0, List.of(), true));
        return book;
    }

    private static String tr(String key) {
        return Lang.tr(key).getString();
    }

    @Test
    void starterBookIsGivenOnceAndRightClickOpensTheHub() { // G1
        TestWorld w = new TestWorld();
        // One tick is enough for the book to be given; the 30 ticks after clearing prove it is not
        // given again when missing.
        w.tick(1);
        Inventory inv = w.player.getInventory();
        assertEquals(1, inv.countItem(Ixtarex.GUIDE_BOOK));
        inv.clearContent();
        w.tick(30);
        assertEquals(0, inv.countItem(Ixtarex.GUIDE_BOOK));

        Screen hub = open(w, new ItemStack(Ixtarex.GUIDE_BOOK));
        assertInstanceOf(IxtarexGuideScreen.class, hub);
        for (String card : CARDS) assertNotNull(find(hub, tr(card)));
        // Counts sprites drawn from textures/gui/guide/: the six cards plus at least two more, so
        // 8 is the lowest passing count.
        long icons = mc.extractFrame(0, 0).sprites.stream()
                .filter(sp -> sp.id().getPath().startsWith("textures/gui/guide/")).count();
        assertTrue(icons >= 6 + 2, "cards, book header and side icons drawn: " + icons);
    }

    @Test
    void starterBookDropsAtTheFeetOfAPlayerWithAFullInventory() {
        TestWorld w = new TestWorld();
        Inventory inv = w.player.getInventory();
        // Every slot holds 16 written books, a full stack of that item, so the book cannot be
        // inserted anywhere.
        for (int i = 0; i < inv.getContainerSize(); i++) inv.setItem(i, new ItemStack(Items.WRITTEN_BOOK, 16));
        w.tick(25);
        List<ItemEntity> dropped = w.level.getEntitiesOfClass(ItemEntity.class);
        // Exactly one item entity in the level: the book dropped instead of being added to the
        // inventory.
        assertEquals(1, dropped.size());
        assertTrue(dropped.get(0).getItem().is(Ixtarex.GUIDE_BOOK));
        assertEquals(0, inv.countItem(Ixtarex.GUIDE_BOOK));
    }

    @Test
    void mergeRecipesUnlockGuidePaletteAndChangelog() { // G2
        TestWorld w = new TestWorld();
        ItemStack book = new ItemStack(Ixtarex.GUIDE_BOOK);
        for (String locked : new String[] {"gui.ixtarex.guide.guide_locked",
                "gui.ixtarex.guide.customization_locked", "gui.ixtarex.guide.changelog_locked"}) {
            // open runs again for each locked label, so every click lands on a fresh hub that
            // should stay open.
            click(find(open(w, book), tr(locked)));
            assertInstanceOf(IxtarexGuideScreen.class, mc.screen, locked);
        }
        // The book is placed second here and first for the changelog merge, so the merge works
        // with the book on either side of the other ingredient.
        book = w.craft(written(GuideMergeRecipe.GUIDE_TITLE), book);
        book = w.craft(new ItemStack(Ixtarex.CUSTOMIZATION_TRIM), book);
        book = w.craft(book, new ItemStack(Ixtarex.CHANGELOG_UPDATE));

        // After the three merges the locked labels give way to the unlocked ones, and each opens
        // its own window.
        click(find(open(w, book), tr("gui.ixtarex.guide.guide_open")));
        assertInstanceOf(IxtarexGuideBookScreen.class, mc.screen);
        click(find(open(w, book), tr("gui.ixtarex.guide.customization")));
        assertInstanceOf(IxtarexCustomScreen.class, mc.screen);
        click(find(open(w, book), tr("gui.ixtarex.guide.changelog")));
        assertInstanceOf(IxtarexChangelogScreen.class, mc.screen);
    }

    @Test
    void mergeRecipesRefuseOtherBooksAndUnlockedOnes() {
        TestWorld w = new TestWorld();
        ItemStack book = new ItemStack(Ixtarex.GUIDE_BOOK);
        // A written book whose title is not the guide's title makes no result.
        assertFalse(crafts(w, book, written("My Diary")));
        ItemStack merged = w.craft(book, written(GuideMergeRecipe.GUIDE_TITLE));
        assertFalse(crafts(w, merged, written(GuideMergeRecipe.GUIDE_TITLE)));
        ItemStack custom = w.craft(merged, new ItemStack(Ixtarex.CUSTOMIZATION_TRIM));
        assertTrue(GuideMergeRecipe.isMerged(custom), "the guide text survives the next merge");
        assertFalse(crafts(w, custom, new ItemStack(Ixtarex.CUSTOMIZATION_TRIM)));
        // A third item in the grid stops the changelog merge from matching.
        assertFalse(crafts(w, book, new ItemStack(Ixtarex.CHANGELOG_UPDATE), new ItemStack(Items.STICK)));
    }

    @Test
    void cardsOpenTheirScreensBackReturnsAndXCloses() { // G3
        TestWorld w = new TestWorld();
        Class<?>[] screens = {IxtarexFireworksScreen.class, IxtarexStatsScreen.class, IxtarexCraftScreen.class,
            IxtarexDrinksScreen.class, IxtarexGoldenScreen.class, IxtarexAdvancementsScreen.class};
        for (int i = 0; i < CARDS.length; i++) {
            click(find(open(w, new ItemStack(Ixtarex.GUIDE_BOOK)), tr(CARDS[i])));
            assertInstanceOf(screens[i], mc.screen, CARDS[i]);
        }
        // After the loop the advancements screen is current; its back button returns to the hub,
        // and X closes all screens, leaving none.
        click(find(mc.screen, tr("gui.ixtarex.stats.back")));
        assertInstanceOf(IxtarexGuideScreen.class, mc.screen);
        click(find(mc.screen, "X"));
        assertNull(mc.screen);
    }

    @Test
    void counterScreensShowThePlayersStats() { // G4
        TestWorld w = new TestWorld();
        // Food level 4 leaves the player hungry enough to eat the kremówka used next.
        w.player.getFoodData().setFoodLevel(4);
        w.use(new ItemStack(Ixtarex.KREMOWKA));
        w.use(new ItemStack(Ixtarex.CHOCOLATE_BOTTLE));
        IxtarexStats.add(w.player, "apple_kremowka_firework", 2);
        IxtarexStats.add(w.player, "golden_wafel_uses", 3);
        w.tick(20);

        IxtarexGuideScreen.show(new IxtarexStatsScreen());
        List<String> eaten = texts();
        // Eating one kremówka counts 1, while the chocolate bottle does not count towards the
        // chocolate kremówka row, which stays at 0.
        assertTrue(eaten.contains(tr("gui.ixtarex.stats.kremowka") + ": 1"), eaten::toString);
        assertTrue(eaten.contains(tr("gui.ixtarex.stats.chocolate_kremowka") + ": 0"), eaten::toString);
        // A line like "1 / 3" shows the stats list runs over more than one page.
        assertTrue(eaten.stream().anyMatch(t -> t.matches("1 / [2-9]")), "paged");
        click(find(mc.screen, ">"));
        List<String> last = texts();
        assertTrue(last.stream().noneMatch(t -> t.startsWith(tr("gui.ixtarex.stats.kremowka") + ":")));

        IxtarexGuideScreen.show(new IxtarexDrinksScreen());
        List<String> drinks = texts();
        assertTrue(drinks.contains(tr("gui.ixtarex.drinks.chocolate_bottle")), drinks::toString);
        // Exactly two lines read "1": the chocolate bottle row and the total row.
        assertEquals(2, Collections.frequency(drinks, "1"), "chocolate bottle row and total: " + drinks);
        IxtarexGuideScreen.show(new IxtarexFireworksScreen());
        List<String> fw = texts();
        assertTrue(fw.contains(tr("gui.ixtarex.fw.apple_kremowka_firework") + ": 2"), fw::toString);
        assertTrue(fw.contains(tr("gui.ixtarex.fw.total") + ": 2"), fw::toString);
        IxtarexGuideScreen.show(new IxtarexGoldenScreen());
        // The golden screen's line is the key formatted with the use count "3" as its argument.
        assertTrue(texts().contains(Lang.tr("gui.ixtarex.golden.used", "3").getString()));
    }

    @Test
    void languagePickerSwitchesSavesAndRebuildsTheHub() throws Exception { // G10
        TestWorld w = new TestWorld();
        ItemStack book = new ItemStack(Ixtarex.GUIDE_BOOK);
        book.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true);
        Screen hub = open(w, book);
        List<String> english = texts();
        // The second language in Lang.ALL, whose code the asserts below expect to be "pl".
        String polski = Lang.ALL.get(1).name();
        try {
            click(find(hub, polski));
            // The same hub instance is still current, so the first click on the closed list
            // changed nothing.
            assertSame(hub, mc.screen, "a closed list takes no click");
            // Clicking the current language's name opens the list, and the next click picks
            // Polish.
            click(find(hub, Lang.current().name()));
            click(find(hub, polski));
            assertEquals("pl", Lang.current().code());
            // The choice is saved as the bare language code in ixtarex_lang.txt in the config
            // folder.
            assertEquals("pl", Files.readString(FabricLoader.getInstance().getConfigDir().resolve("ixtarex_lang.txt")));
            // The switch builds a new hub instead of relabelling the old one.
            assertNotSame(hub, mc.screen);
            assertInstanceOf(IxtarexGuideScreen.class, mc.screen);
            assertNotNull(find(mc.screen, tr("gui.ixtarex.guide.customization")), "built from the same book");
            assertNotEquals(english, texts());
            for (Screen s : new Screen[] {new IxtarexGuideBookScreen(), new IxtarexChangelogScreen(), new IxtarexCustomScreen()}) {
                IxtarexGuideScreen.show(s);
                // The back buttons of the book, changelog and customization screens must also show
                // the Polish label.
                assertEquals("Wróć", find(mc.screen, tr("gui.ixtarex.stats.back")).getMessage().getString());
            }
        } finally {
            // English is restored even if an assert fails, since later tests compare some English
            // text directly.
            Lang.set("en");
        }
    }
}
