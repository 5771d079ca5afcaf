/*
 * Tests the advancements list and detail pages, the guide book reader, the changelog and the
 * customization and layout screens by clicking through them as a player would. The helpers work on
 * the current screen: Button widgets are read in renderables order, picked by exact label, clicked
 * one pixel inside, and checked against the extracted frame's text. Settings tests read
 * ixtarex_gui.properties back from the config folder to confirm each change was saved. The load
 * test writes values that are out of range and then restores or deletes the file and reloads it,
 * so later tests see the earlier settings.
 */
package pl.ixtarex;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.platform.InputConstants;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.server.network.Filterable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.crafting.CraftingInput;
import org.junit.jupiter.api.Test;

/** The guide's advancements, book, changelog and customization screens, used through clicks (G7, G8, G9). */
class GuideScreensTest {
    private static final Minecraft MC = Minecraft.getInstance();

    private static Screen screen() {
        return MC.screen;
    }

    /**
     * The whole frame as one string, lines joined by newlines, for checks that span lines.
     */
    private static String frame() {
        return MC.extractFrame(0, 0).allText();
    }

    private static List<Button> buttons() {
        return screen().renderables.stream().filter(w -> w instanceof Button).map(w -> (Button) w).toList();
    }

    /**
     * A missing label throws AssertionError that names the current screen, so a failed lookup
     * reads as a failed test.
     */
    private static Button button(String label) {
        return buttons().stream().filter(b -> b.getMessage().getString().equals(label)).findFirst()
                .orElseThrow(() -> new AssertionError("no button " + label + " on " + screen()));
    }

    private static void click(AbstractWidget w) {
        click(w.getX() + 1, w.getY() + 1);
    }

    /**
     * Button 0 is the left mouse button.
     */
    private static void click(int x, int y) {
        screen().mouseClicked(new MouseButtonEvent(x, y, 0), false);
    }

    private static String tr(String key) {
        return Lang.tr(key).getString();
    }

    /**
     * A 1-row grid of grid.length cells; matches is asserted first, so assemble never runs on a
     * grid that does not match. matches is called with a null level.
     */
    private static ItemStack craft(net.minecraft.world.item.crafting.CustomRecipe recipe, ItemStack... grid) {
        CraftingInput input = CraftingInput.of(grid.length, 1, List.of(grid));
        assertTrue(recipe.matches(input, null));
        return recipe.assemble(input);
    }

    /** The hub's invisible side-window hitboxes, in order: guide, palette, changelog. */
    private static Button side(int i) {
        // Side hitboxes are found by an empty message; i indexes them in renderables order.
        return buttons().stream().filter(b -> b.getMessage().getString().isEmpty()).toList().get(i);
    }

    /** The rows of the advancements list, top to bottom. */
    private static List<String> rows() {
        // Column 0 of each IxtarexStats.ADVANCEMENTS entry gives the key suffix; only buttons
        // whose label is one of these names count, so the result follows the on-screen order.
        List<String> names = java.util.Arrays.stream(IxtarexStats.ADVANCEMENTS).map(a -> tr("gui.ixtarex.adv." + a[0])).toList();
        return buttons().stream().map(b -> b.getMessage().getString()).filter(names::contains).toList();
    }

    private static Button filter(String key) {
        String label = tr(key);
        // Filter labels carry a count in brackets, such as "Done (1)", so they are matched by the
        // prefix "<name> (".
        return buttons().stream().filter(b -> b.getMessage().getString().startsWith(label + " (")).findFirst().orElseThrow();
    }

    @Test
    void advancementsListFiltersScrollsAndOpensItsDetailPage() {
        TestWorld w = new TestWorld();
        // One award finishes "see_you_in_wadowice", and two awards give "blade_runner" two of its
        // three parts (2/3 on its page), so Done counts 1 and To do counts 22 of the 23 entries.
        ModAdvancements.award(w.player, "see_you_in_wadowice", "ate");
        ModAdvancements.award(w.player, "blade_runner", "iron");
        ModAdvancements.award(w.player, "blade_runner", "diamond");
        w.tick(20);
        IxtarexGuideItem.clientOpener.accept(new ItemStack(Ixtarex.GUIDE_BOOK));
        click(button(tr("gui.ixtarex.guide.advancements")));
        assertInstanceOf(IxtarexAdvancementsScreen.class, screen());
        // The filter choice stays in place across screens, so the test sets All first and sets it
        // back at the end.
        click(filter("gui.ixtarex.adv.filter_all"));
        assertTrue(filter("gui.ixtarex.adv.filter_done").getMessage().getString().endsWith("(1)"));
        assertTrue(filter("gui.ixtarex.adv.filter_todo").getMessage().getString().endsWith("(22)"));
        // Six rows fit on one page.
        assertEquals(6, rows().size());
        assertEquals(tr("gui.ixtarex.adv.blade_runner"), rows().get(0));

        // One scroll notch down moves the list by a single row.
        screen().mouseScrolled(100, 100, 0, -1);
        assertEquals(tr("gui.ixtarex.adv.jack_o_lanterns_revenge"), rows().get(0));
        // The down arrow is pressed up to 30 times while it is active; with 23 entries and 6 rows
        // the last scroll is 23 - 6 = 17.
        for (int i = 0; i < 30; i++) if (button("\u25BC").active) click(button("\u25BC"));
        assertEquals(tr("gui.ixtarex.adv.cinnamon_challenge"), rows().get(0), "23 entries end at scroll 17");
        assertEquals(tr("gui.ixtarex.adv.freshly_ground"), rows().get(5));
        // One press of the up arrow goes back one row.
        click(button("\u25B2"));
        assertEquals(tr("gui.ixtarex.adv.its_raining_ixtarex"), rows().get(0));

        click(filter("gui.ixtarex.adv.filter_done"));
        assertEquals(List.of(tr("gui.ixtarex.adv.see_you_in_wadowice")), rows());
        // The finished entry is drawn with a check mark.
        assertTrue(frame().contains("\u2714"));
        click(filter("gui.ixtarex.adv.filter_todo"));
        assertFalse(rows().contains(tr("gui.ixtarex.adv.see_you_in_wadowice")));
        assertEquals(tr("gui.ixtarex.adv.blade_runner"), rows().get(0));

        // The row button opens the detail page for that advancement.
        click(button(tr("gui.ixtarex.adv.blade_runner")));
        assertInstanceOf(IxtarexAdvancementDetailScreen.class, screen());
        String page = frame();
        assertTrue(page.contains(": 2/3"), page);
        // split with limit -1 keeps trailing empty strings, so pieces minus one is the number of
        // marks: two done parts and one missing part.
        assertEquals(2, page.split("\u2714", -1).length - 1);
        assertEquals(1, page.split("\u2718", -1).length - 1);
        assertTrue(page.contains(Lang.text("gui.ixtarex.advd.not_completed", "Not completed")));
        click(button(tr("gui.ixtarex.stats.back")));
        assertInstanceOf(IxtarexAdvancementsScreen.class, screen());
        // Back returns to the list with the To do filter still on and blade_runner still at the
        // top.
        assertEquals(tr("gui.ixtarex.adv.blade_runner"), rows().get(0));
        click(filter("gui.ixtarex.adv.filter_all"));
    }

    @Test
    void escapeClosesTheGuideScreens() {
        // The world is built only to set up the client; the instance is not needed.
        new TestWorld();
        IxtarexGuideItem.clientOpener.accept(new ItemStack(Ixtarex.GUIDE_BOOK));
        // Escape closes the hub outright instead of returning to a previous screen.
        screen().keyPressed(new KeyEvent(InputConstants.KEY_ESCAPE, 0, 0));
        assertNull(screen(), "the hub closed");
        IxtarexGuideItem.clientOpener.accept(new ItemStack(Ixtarex.GUIDE_BOOK));
        click(button(tr("gui.ixtarex.guide.advancements")));
        // Escape on a guide page also closes everything rather than going back to the hub.
        screen().keyPressed(new KeyEvent(InputConstants.KEY_ESCAPE, 0, 0));
        assertNull(screen(), "a guide page closed");
    }

    @Test
    void advancementPagesClampAHandedBackScrollAndShowAFinishedAdvancementWhole() {
        TestWorld w = new TestWorld();
        ModAdvancements.award(w.player, "real_pope", "worn");
        w.tick(20);
        // The screen is shown once so the All filter can be clicked, then again with the same
        // scroll of 99, which must be limited to the last scroll of 17.
        IxtarexGuideScreen.show(new IxtarexAdvancementsScreen(99));
        click(filter("gui.ixtarex.adv.filter_all"));
        IxtarexGuideScreen.show(new IxtarexAdvancementsScreen(99));
        assertEquals(tr("gui.ixtarex.adv.cinnamon_challenge"), rows().get(0));
        assertFalse(button("\u25BC").active);
        // At scroll 7 the Real Pope row must be among the six shown, since button() throws
        // otherwise.
        IxtarexGuideScreen.show(new IxtarexAdvancementsScreen(7));
        // Real Pope is done as a whole although no outfit slot is filled now: all 12 show done.
        click(button(tr("gui.ixtarex.adv.real_pope")));
        String page = frame();
        assertTrue(page.contains(": 12/12"), page);
        assertFalse(page.contains("\u2718"));
    }

    @Test
    void guideBookPagesThroughContentsAndChaptersAndTheChangelogThroughItsPages() {
        new TestWorld();
        // A written book titled like the guide, merged below together with a changelog update; the
        // customization trim is left out.
        ItemStack written = new ItemStack(Items.WRITTEN_BOOK);
        written.set(DataComponents.WRITTEN_BOOK_CONTENT, new WrittenBookContent(
                Filterable.passThrough(GuideMergeRecipe.GUIDE_TITLE), "Ixtarex", 0, List.of(), true));
        ItemStack book = craft(new GuideMergeRecipe(), new ItemStack(Ixtarex.GUIDE_BOOK), written);
        book = craft(new ChangelogMergeRecipe(), book, new ItemStack(Ixtarex.CHANGELOG_UPDATE));
        IxtarexGuideItem.clientOpener.accept(book);
        click(side(0));
        assertInstanceOf(IxtarexGuideBookScreen.class, screen());
        click(button(Lang.text("gui.ixtarex.guide.contents", "Contents")));
        // Sixteen entries fit on each contents page, so the page count rounds up: 20 chapters give
        // (20 + 15) / 16 = 2.
        int chapters = GuideChapters.CHAPTERS.length, tocPages = (chapters + 15) / 16;
        // More than 16 chapters ensures a second contents page, which the rest of the test relies
        // on.
        assertTrue(chapters > 16);
        // The button lookup is only an existence check: it throws if entry 16 is missing.
        button("16. " + GuideChapters.title(15));
        assertTrue(buttons().stream().noneMatch(b -> b.getMessage().getString().startsWith("17. ")));
        assertTrue(frame().contains("1/" + tocPages));
        click(button(">"));
        click(button("17. " + GuideChapters.title(16)));
        String first = frame();
        assertTrue(first.contains("17. " + GuideChapters.title(16)));
        assertTrue(first.contains(GuideChapters.paragraphs(16)[0].split(" ")[0]));
        // (?s) lets .* run across newlines, and the greedy prefix takes the last line that is
        // exactly "1/N"; for "...\n1/4\n..." this gives 4.
        int pages = Integer.parseInt(first.replaceAll("(?s).*\n1/(\\d+)\n.*", "$1"));
        for (int p = 2; p <= pages; p++) {
            click(button(">"));
            // Each page shows "p/pages" as a line of its own.
            assertTrue(frame().contains("\n" + p + "/" + pages + "\n"));
        }
        click(button(">"));
        assertTrue(frame().contains("18. " + GuideChapters.title(17)), "the last page leads to the next chapter");
        // From the first page of the next chapter, "<" leads back to the last page of the previous
        // chapter.
        click(button("<"));
        assertTrue(frame().contains(pages + "/" + pages));
        click(button(Lang.text("gui.ixtarex.guide.contents", "Contents")));
        // Chapter 17 is index 16, and 16 / 16 = 1 lands on the second contents page, so the
        // contents reopen there.
        assertTrue(frame().contains("2/" + tocPages), "contents reopen on the page holding chapter 17");
        button("17. " + GuideChapters.title(16));
        click(button(tr("gui.ixtarex.stats.back")));
        assertInstanceOf(IxtarexGuideScreen.class, screen());

        click(side(2));
        assertInstanceOf(IxtarexChangelogScreen.class, screen());
        while (button("<").active) click(button("<"));
        StringBuilder all = new StringBuilder(frame());
        assertTrue(all.toString().contains(ChangelogData.ENTRIES[0].version()));
        int n = 1;
        // n counts pages while ">" stays active, and each page's text is appended, so every entry
        // can be searched for afterwards.
        while (button(">").active) {
            click(button(">"));
            all.append(frame());
            n++;
        }
        assertTrue(frame().contains(n + "/" + n));
        // Each version must appear in the " version  -  " heading form on some page.
        for (ChangelogData.Entry e : ChangelogData.ENTRIES) assertTrue(all.toString().contains(" " + e.version() + "  -  "), e.version());
    }

    private static Properties saved() throws Exception {
        Properties p = new Properties();
        try (InputStream in = Files.newInputStream(FabricLoader.getInstance().getConfigDir().resolve("ixtarex_gui.properties"))) {
            p.load(in);
        }
        return p;
    }

    private static Optional<GuiGraphicsExtractor.Sprite> sprite(String path) {
        return MC.extractFrame(0, 0).sprites.stream().filter(s -> s.id().getPath().equals(path)).findFirst();
    }

    @Test
    void customizationSavesLookCardsAndWindowMovesAndTheLayoutEditorResets() throws Exception {
        new TestWorld();
        ItemStack book = craft(new CustomizationMergeRecipe(), new ItemStack(Ixtarex.GUIDE_BOOK), new ItemStack(Ixtarex.CUSTOMIZATION_TRIM));
        IxtarexGuideItem.clientOpener.accept(book);
        // Index 1 is the palette hitbox, which the customization merge unlocked.
        click(side(1));
        assertInstanceOf(IxtarexCustomScreen.class, screen());
        String look = Lang.text("gui.ixtarex.ui.tab_look", "Look");
        // The tab button is clicked only while it is active; either way the Look settings are what
        // the next clicks use.
        if (button(look).active) click(button(look));
        // The OFF toggle switches dark mode on, which is saved as dark=true below.
        click(button(Lang.text("gui.ixtarex.ui.off", "OFF")));
        // The first ">" on the Look tab raises brightness to 110%.
        click(buttons().stream().filter(b -> b.getMessage().getString().equals(">")).findFirst().orElseThrow());
        assertTrue(frame().contains("110%"));
        click(button(Lang.text("gui.ixtarex.ui.tab_cards", "Cards")));
        // The first ">" on the Cards tab swaps the first two cards, saved as order 1,0,2,3,4,5.
        click(buttons().stream().filter(b -> b.getMessage().getString().equals(">")).findFirst().orElseThrow());
        assertEquals("true", saved().getProperty("dark"));
        assertEquals("110", saved().getProperty("brightness"));
        assertEquals("1,0,2,3,4,5", saved().getProperty("order"));

        click(button(Lang.text("gui.ixtarex.ui.tab_windows", "Windows")));
        click(button(Lang.text("gui.ixtarex.ui.open_layout", "Open layout editor")));
        assertInstanceOf(IxtarexLayoutScreen.class, screen());
        GuiGraphicsExtractor.Sprite guide = sprite("textures/item/ixtarex_guide.png").orElseThrow();
        // The first click picks up the guide window by its icon and the second drops it at (300,
        // 60); the move is saved as guideDx.
        click(guide.x() + 1, guide.y() + 1);
        click(300, 60);
        int dx = Theme.guideDx;
        assertNotEquals(0, dx);
        assertEquals(String.valueOf(dx), saved().getProperty("guideDx"));
        click(button("<"));
        // "<" leaves the layout editor and back returns to the hub, which must now use the new
        // card order and window position.
        click(button(tr("gui.ixtarex.stats.back")));
        assertEquals(tr("gui.ixtarex.guide.ixtarex"), buttons().get(0).getMessage().getString(), "card order applied");
        // The drop point gives the expected icon x: 300 - 19 + 3 = 284.
        assertEquals(300 - 19 + 3, sprite("textures/item/ixtarex_guide.png").orElseThrow().x(), "the hub's guide window moved");

        IxtarexGuideScreen.show(new IxtarexLayoutScreen());
        click(button(Lang.text("gui.ixtarex.ui.reset_positions", "Reset positions")));
        assertEquals(0, Theme.guideDx);
        // Reloading reads the file back, so both the reset and the earlier dark and order settings
        // must have been written.
        Theme.load(); // as the next start of the game
        assertEquals(0, Theme.guideDx, "the reset is saved like every move");
        assertTrue(Theme.dark);
        assertEquals(1, Theme.order[0]);

        click(button("<"));
        // Default settings turns dark mode off and saves the default card order.
        click(button(Lang.text("gui.ixtarex.ui.default_settings", "Default settings")));
        assertFalse(Theme.dark);
        assertEquals("0,1,2,3,4,5", saved().getProperty("order"));
    }

    @Test
    void savedLookIsCheckedOnLoad() throws Exception {
        Path f = FabricLoader.getInstance().getConfigDir().resolve("ixtarex_gui.properties");
        String before = Files.exists(f) ? Files.readString(f) : null;
        // Each value breaks a rule: a card repeated in the order, brightness and frame too high,
        // an offset past the limit, and favourites with blanks and spaces.
        Files.writeString(f, "order=0,0,1,2,3,4\nbrightness=999\nframe=9\nguideDx=5000\nfavorites=a,, b\n");
        try {
            Theme.load();
            // A repeated card makes the order fall back to the default 0 to 5.
            assertArrayEquals(new int[]{0, 1, 2, 3, 4, 5}, Theme.order);
            // 999 is limited to the highest brightness, 150.
            assertEquals(150, Theme.brightness);
            assertEquals(Theme.FRAME_NAMES.length - 1, Theme.frame);
            assertEquals(Theme.MAX_OFFSET, Theme.guideDx);
            // Entries are trimmed and empty ones dropped, so "a,, b" gives {a, b}.
            assertEquals(java.util.Set.of("a", "b"), Theme.favorites);
        } finally {
            // Puts back the earlier file, or deletes it if there was none, then reloads so Theme
            // holds those values again.
            if (before == null) Files.delete(f);
            else Files.writeString(f, before);
            Theme.load();
        }
    }
}
