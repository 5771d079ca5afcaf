/*
 * Lists every advancement in the static ENTRIES table as a scrollable book page that shows six
 * rows at a time, with a filter for all, not yet done, or done. buildView reads the player's stats
 * into doneIds and fills view with the ENTRIES indices that pass the filter. init places widgets
 * for the rows from scroll onward, and extractBackground paints row fills, icons and the scrollbar
 * from the same view and scroll. Changes to filter or scroll go through setFilter or setScroll,
 * which call rebuildWidgets so the widgets and painted rows stay lined up. The chosen filter is
 * kept in a static field for the rest of the session.
 */
package pl.ixtarex;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Advancements book: all achievements, with a filter and detail pages. */
public class IxtarexAdvancementsScreen extends Screen {
    private static final int W = 240;
    private static final int ROW_H = 24;
    private static final int VISIBLE = 6;
    private static final int LIST_TOP = 64;
    /**
     * Panel height is the list start plus six rows plus room for the back button: 64 + 6 * 24 + 40
     * = 248.
     */
    private static final int H = LIST_TOP + VISIBLE * ROW_H + 40;

    // { achievement id, icon item id, display name, challenge tag "c" or "" }
    private static final String[][] ENTRIES = {
            {"blade_runner",            "netherite_pumpkin_knife", "Blade Runner", ""},
            {"jack_o_lanterns_revenge", "lantern_pumpkin_kremowka", "Jack-o'-Lantern's Revenge", ""},
            {"the_taste_of_halloween",  "carved_pumpkin_kremowka", "The taste of Halloween", ""},
            {"golden_knife",            "ultimate_pumpkin_knife", "Golden Knife", "c"},
            {"like_in_a_real_bakery",   "icon_stolik", "Like in a Real Bakery", ""},
            {"nice_collection",         "icon_huge_display", "Nice Collection", ""},
            {"nice_hat",                "papal_hat", "Nice hat!", ""},
            {"real_pope",               "papal_mitre", "Real pope", "c"},
            {"see_you_in_wadowice",     "kremowka", "See you in Wadowice", ""},
            {"fast_eater",              "big_kremowka", "Fast eater", ""},
            {"hot_bath",                "warm_milk_bucket", "Hot bath", ""},
            {"sweet_wafel",             "chocolate_wafel", "Sweet wafel", ""},
            {"wafelmortal",             "golden_wafel", "Wafelmortal", "c"},
            {"that_was_spicy",          "cloves", "That was spicy", ""},
            {"nuts_about_this",         "dried_nutmeg", "Nuts about this", ""},
            {"spice_is_nice",           "dried_mace", "Spice Is Nice", ""},
            {"its_raining_ixtarex",    "kremowka_firework", "It's Raining Kremówki", "c"},
            {"cinnamon_challenge",      "cinnamon", "Cinnamon Challenge", ""},
            {"breath_of_malabar",       "kardamon_malabarski", "A Breath from Malabar", ""},
            {"all_in_one",              "dried_allspice_berry", "All in One", ""},
            {"starry_eyed",             "star_anise_dried", "Starry-Eyed", ""},
            {"matter_of_taste",         "coriander_leaves", "A Matter of Taste", ""},
            {"freshly_ground",          "ground_pepper_bowl", "Freshly Ground", ""},
    };

    /** Translated display name for one advancement row. */
    private static String advName(String[] entry) {
        // The row label is looked up under "gui.ixtarex.adv.<id>" from column 0; the display-name
        // column is not read here.
        return Lang.tr("gui.ixtarex.adv." + entry[0]).getString();
    }

    // Session-only remembered filter (0 = all, 1 = to do, 2 = done).
    private static int savedFilter = 0;

    /**
     * A new screen starts on the last filter chosen in this session; the values are 0, 1 and 2, as
     * for savedFilter.
     */
    private int filter = savedFilter;
    /**
     * Positions here are scroll positions, and each value is an index into ENTRIES, kept in table
     * order.
     */
    private final List<Integer> view = new ArrayList<>(); // entry indices shown
    /**
     * Ids whose stat is exactly 1. It is filled only by buildView, so stats are read at
     * construction and on filter changes, not on every init.
     */
    private final Set<String> doneIds = new HashSet<>();

    private int left;
    private int top;
    /**
     * Index in view of the first visible row, between 0 and maxScroll().
     */
    private int scroll;
    private Button upButton;
    private Button downButton;

    public IxtarexAdvancementsScreen() {
        this(0);
    }

    /**
     * buildView must run before the clamp because maxScroll depends on view's size. With the all
     * filter, 23 entries give maxScroll 23 - 6 = 17, so a requested scroll of 30 becomes 17.
     */
    public IxtarexAdvancementsScreen(int scroll) {
        super(Lang.tr("gui.ixtarex.advancements.title"));
        buildView();
        this.scroll = Math.max(0, Math.min(scroll, maxScroll()));
    }

    /** Icon images live in ixtarex:textures/item, a few in ixtarex:textures/gui/advancements. */
    private static net.minecraft.resources.Identifier texture(String id) {
        // Four ids load from the gui/advancements folder, and every other id loads from item, so
        // "kremowka" becomes ixtarex:textures/item/kremowka.png.
        String folder = id.equals("chocolate_wafel") || id.equals("wafel") || id.equals("golden_wafel") || id.equals("papal_hat")
                ? "textures/gui/advancements/" : "textures/item/";
        return net.minecraft.resources.Identifier.fromNamespaceAndPath("ixtarex", folder + id + ".png");
    }

    private int maxScroll() {
        // Zero whenever the filtered list fits in the six visible rows, which also turns off the
        // scrollbar thumb and the down button.
        return Math.max(0, view.size() - VISIBLE);
    }

    private int rowY(int visibleIndex) {
        return top + LIST_TOP + visibleIndex * ROW_H;
    }

    /** True if this advancement has a detail page worth opening. */
    private static boolean hasDetails(String id) {
        // Linear search on column 0 of IxtarexStats.ADVANCEMENTS. An id with no match is drawn as
        // plain text, with no button and no completion mark.
        for (String[] a : IxtarexStats.ADVANCEMENTS) {
            if (a[0].equals(id)) return true;
        }
        return false;
    }

    private boolean isDone(String id) {
        return doneIds.contains(id);
    }

    private void buildView() {
        Minecraft mc = Minecraft.getInstance();
        // With no player the map is empty, so nothing counts as done and the to-do filter shows
        // every entry.
        java.util.Map<String, Integer> s = mc.player == null ? java.util.Map.of() : IxtarexStats.all(mc.player);
        doneIds.clear();
        for (String[] e : ENTRIES) {
            // A stat of 1 under "adv.<id>" marks completion. A missing key reads as 0, and any
            // other value also counts as not done.
            if (s.getOrDefault("adv." + e[0], 0) == 1) doneIds.add(e[0]);
        }
        view.clear();
        for (int i = 0; i < ENTRIES.length; i++) {
            boolean d = doneIds.contains(ENTRIES[i][0]);
            // Filter 0 keeps everything, 1 keeps entries not done and 2 keeps done entries. Any
            // other value would leave view empty.
            if (filter == 0 || (filter == 1 && !d) || (filter == 2 && d)) view.add(i);
        }
    }

    private void setFilter(int f) {
        this.filter = f;
        savedFilter = f;
        // Scroll goes back to 0 because the new list may be shorter than the old scroll position.
        this.scroll = 0;
        buildView();
        rebuildWidgets();
    }

    private void onRowClick(int entryIndex) {
        String[] e = ENTRIES[entryIndex];
        // Hands over the entry index, the current scroll, the id, the translated name and whether
        // column 3 marks a challenge.
        IxtarexGuideScreen.show(new IxtarexAdvancementDetailScreen(
                entryIndex, scroll, e[0], advName(e), "c".equals(e[3])));
    }

    private void setScroll(int value) {
        // Out-of-range requests clamp to the ends. Widgets are rebuilt only on a real change, so
        // scrolling past either end does nothing.
        int clamped = Math.max(0, Math.min(maxScroll(), value));
        if (clamped != scroll) {
            scroll = clamped;
            rebuildWidgets();
        }
    }

    @Override
    protected void init() {
        // Centres the fixed 240 by 248 panel in the window. These offsets feed rowY and
        // extractBackground.
        left = (width - W) / 2;
        top = (height - H) / 2;

        // Title.
        Component title = this.title.copy().withStyle(Theme.titleStyle());
        int titleWidth = this.font.width(title);
        this.addRenderableWidget(new net.minecraft.client.gui.components.StringWidget(
                left + (W - titleWidth) / 2, top + 16, titleWidth, 10, title, this.font));

        // Filter toggles under the title.
        String[] filterNames = {Lang.tr("gui.ixtarex.adv.filter_all").getString(), Lang.tr("gui.ixtarex.adv.filter_todo").getString(), Lang.tr("gui.ixtarex.adv.filter_done").getString()};
        // Counts cover the whole table whatever the current filter is: with 5 done the labels read
        // 23, 18 and 5.
        int[] filterCounts = {ENTRIES.length, ENTRIES.length - doneIds.size(), doneIds.size()};
        int bw = 72;
        // Buttons sit at left+8, left+84 and left+160, each 72 wide, so the last one ends at
        // left+232, inside the 240-wide panel.
        for (int k = 0; k < 3; k++) {
            final int f = k;
            Button fb = Button.builder(
                    Component.literal(filterNames[k] + " (" + filterCounts[k] + ")"),
                            b -> setFilter(f))
                    .bounds(left + 8 + k * (bw + 4), top + 40, bw, 16).build();
            // The button of the active filter is disabled, so it shows which filter is selected.
            fb.active = filter != k;
            this.addRenderableWidget(fb);
        }
        if (view.isEmpty()) {
            // Filter 2 shows the nothing-completed text, and any other filter shows the
            // everything-completed text.
            Component none = Component.literal(filter == 2
                    ? Lang.text("gui.ixtarex.ui.nothing_done", "Nothing completed yet")
                    : Lang.text("gui.ixtarex.ui.all_done", "Everything completed!")).withStyle(Theme.dimStyle());
            this.addRenderableWidget(new net.minecraft.client.gui.components.StringWidget(left + (W - this.font.width(none)) / 2,
                    top + LIST_TOP + 20, this.font.width(none), 10, none, this.font));
        }

        // Rows: rows with details open a detail page, completed ones get a green check.
        for (int v = 0; v < VISIBLE; v++) {
            // i is a position in view and index is the matching ENTRIES index. index is captured
            // by the click lambda.
            int i = scroll + v;
            if (i >= view.size()) break;
            int index = view.get(i);
            boolean challenge = "c".equals(ENTRIES[view.get(i)][3]);
            Component name = Component.literal(advName(ENTRIES[view.get(i)]))
                    .withStyle(challenge ? ChatFormatting.LIGHT_PURPLE : ChatFormatting.WHITE);
            int y = rowY(v);
            // Only rows that have a detail page become buttons, and only those rows can show the
            // done mark.
            if (hasDetails(ENTRIES[view.get(i)][0])) {
                Button row = Button.builder(name,
                        b -> onRowClick(index)).bounds(left + 32, y, W - 82, 22).build();
                this.addRenderableWidget(row);
                if (isDone(ENTRIES[view.get(i)][0])) {
                    Component tick = Component.literal("\u2714").withStyle(ChatFormatting.GREEN, ChatFormatting.BOLD);
                    this.addRenderableWidget(new net.minecraft.client.gui.components.StringWidget(
                            left + W - 44, y + 6, this.font.width(tick), 10, tick, this.font));
                }
            } else {
                this.addRenderableWidget(new net.minecraft.client.gui.components.StringWidget(left + 34, y + 6, this.font.width(name), 10, name, this.font));
            }
        }

        // Scroll buttons.
        upButton = Button.builder(Component.literal("\u25B2"),
                        b -> setScroll(scroll - 1))
                .bounds(left + W - 22, top + LIST_TOP, 14, 14).build();
        downButton = Button.builder(Component.literal("\u25BC"),
                        b -> setScroll(scroll + 1))
                .bounds(left + W - 22, top + LIST_TOP + VISIBLE * ROW_H - 16, 14, 14).build();
        // Each arrow is enabled only when a move in its direction is possible, which matches the
        // clamp in setScroll.
        upButton.active = scroll > 0;
        downButton.active = scroll < maxScroll();
        this.addRenderableWidget(upButton);
        this.addRenderableWidget(downButton);

        // Back to the guide.
        this.addRenderableWidget(Button.builder(Lang.tr("gui.ixtarex.stats.back"),
                        b -> IxtarexGuideScreen.show(new IxtarexGuideScreen()))
                .bounds(left + (W - 80) / 2, top + H - 28, 80, 20).build());
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (scrollY != 0) {
            // Every scroll event moves exactly one row, whatever its size. A positive scrollY
            // moves toward the top of the list.
            setScroll(scroll + (scrollY > 0 ? -1 : 1));
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractBackground(graphics, mouseX, mouseY, delta);

        int x = left;
        int y = top;
        // Nested fills, each 1 pixel smaller, draw a three-line frame, then the paper face with an
        // inner border and a gold rule under the title.
        graphics.fill(x - 3, y - 3, x + W + 3, y + H + 3, Theme.frame0());
        graphics.fill(x - 2, y - 2, x + W + 2, y + H + 2, Theme.frame1());
        graphics.fill(x - 1, y - 1, x + W + 1, y + H + 1, Theme.frame2());
        graphics.fill(x, y, x + W, y + H, Theme.paper());
        graphics.fill(x + 3, y + 3, x + W - 3, y + H - 3, Theme.paper2());
        graphics.fill(x + 4, y + 4, x + W - 4, y + H - 4, Theme.paper());
        graphics.fill(x + 8, y + 34, x + W - 8, y + 36, 0xFFE0B030);
        graphics.fill(x + 8, y + 36, x + W - 8, y + 37, 0xFF8A6A10);

        // This loop mirrors the row loop in init over the same scroll and view, so each fill and
        // icon sits behind its row widget.
        for (int v = 0; v < VISIBLE; v++) {
            int i = scroll + v;
            if (i >= view.size()) break;
            int ry = rowY(v);
            // Row background.
            boolean challenge = "c".equals(ENTRIES[view.get(i)][3]);
            // Fills stop at W - 28, which leaves the right strip for the arrows and scrollbar.
            // Challenge rows get a separate fill colour.
            graphics.fill(x + 8, ry, x + W - 28, ry + ROW_H - 2, challenge ? 0xFF3A2250 : 0xFF2B2B2B);
            // Icon slot + item icon.
            graphics.fill(x + 10, ry + 2, x + 30, ry + 20, 0xFF8B8B8B);
            // Draws the whole 16x16 texture at 16x16 inside the 20x18 grey slot.
            graphics.blit(net.minecraft.client.renderer.RenderPipelines.GUI_TEXTURED,
                    texture(ENTRIES[view.get(i)][1]), x + 12, ry + 3, 0f, 0f, 16, 16, 16, 16);
        }

        // Scrollbar track + thumb.
        int trackTop = top + LIST_TOP + 16;
        // The track runs from 16 below the list top to 18 above its bottom: 144 - 18 - 16 = 110
        // pixels.
        int trackBottom = top + LIST_TOP + VISIBLE * ROW_H - 18;
        int trackX = left + W - 18;
        graphics.fill(trackX, trackTop, trackX + 6, trackBottom, 0xFF8A7A50);
        // Drawn only when maxScroll is positive, which also keeps the division below from dividing
        // by zero.
        if (maxScroll() > 0) {
            int track = trackBottom - trackTop;
            // The thumb size follows the visible share, with at least 10 pixels. For 23 rows, 110
            // * 6 / 23 = 28 pixels, and at scroll 17 thumbY is trackTop + 82, which puts the thumb
            // at the track's end.
            int thumb = Math.max(10, track * VISIBLE / view.size());
            int thumbY = trackTop + (track - thumb) * scroll / maxScroll();
            graphics.fill(trackX, thumbY, trackX + 6, thumbY + thumb, Theme.frame1());
        }
    }
}
