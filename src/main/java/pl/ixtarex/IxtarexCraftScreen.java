/*
 * Builds a paged, searchable list of the mod's item rows with two views: crafted counts (tab 0)
 * and recipe access (tab 1). Each init() call filters ROWS by translated name, sorts the result,
 * clamps the page, and creates transparent click buttons and text widgets for the visible slice.
 * extractBackground then paints the panel, tab tiles, row fills, stars and icons under those
 * widgets for the same slice of view. Tab, page, query and favorite changes all go through
 * rebuildWidgets(), which reruns init(), so view, pages and page are recomputed before anything
 * reads them. Static saved* fields carry the tab, page and query over to the next instance of the
 * screen.
 */
package pl.ixtarex;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/** Crafting guide: a searchable catalog of the mod's items with crafted counts and recipes. */
public class IxtarexCraftScreen extends Screen {
    private static final int W = 240;
    private static final int ROW_H = 16;
    /**
     * Rows per page. Ten rows of 16 px starting at LIST_TOP 62 end at 222, which leaves room for
     * the page line at H - 38 and the buttons at H - 26.
     */
    private static final int PER_PAGE = 10;
    private static final int LIST_TOP = 62;
    private static final int H = 264;
    /**
     * Each row is read as the key at index 0 (also the favorites key and the suffix of the "c_"
     * stat), the name translation key at 1, and the icon texture name at 2, which may be empty.
     */
    private static final String[][] ROWS = CraftedItems.ROWS;

    /**
     * These are static, so they outlive the screen and a new instance starts on the last tab, page
     * and search text. savedPage is written only in init() after clamping.
     */
    private static int savedPage = 0;
    private static String savedQuery = "";
    private static int savedTab = 0;

    // Side tabs on the left edge of the panel.
    private static final int TAB_SIZE = 36;
    /**
     * Tooltip translation keys for the two tabs, indexed like TAB_ICONS and the tab field.
     */
    private static final String[] TAB_NAMES = {
        "gui.ixtarex.craft.tab_crafted", "gui.ixtarex.craft.tab_recipes"};
    private static final Identifier[] TAB_ICONS = {
        Identifier.fromNamespaceAndPath("ixtarex", "textures/gui/guide/crafting_table.png"),
        Identifier.fromNamespaceAndPath("ixtarex", "textures/gui/guide/book.png")};

    /**
     * Top-left corner of the centered panel, recomputed on every init().
     */
    private int left, top;
    private int tab = savedTab;   // 0=crafted, 1=recipes
    private int page = savedPage, pages = 1;
    private String query = savedQuery;
    /**
     * Set by the search responder so that the init() it triggers focuses the newly created search
     * box. Without it the replacement EditBox would start unfocused after each keystroke.
     */
    private boolean refocus;
    private EditBox search;
    /**
     * The filtered, sorted rows. Both init() and extractBackground index it from page * PER_PAGE,
     * so it is changed only inside init().
     */
    private final List<String[]> view = new ArrayList<>();
    /**
     * Player statistics keyed by "c_" plus the item key; a missing entry counts as 0.
     */
    private Map<String, Integer> data = Map.of();

    public IxtarexCraftScreen() {
        super(Lang.tr("gui.ixtarex.craft.title"));
    }

    /**
     * Turns a row's icon name such as "items/foo" into ixtarex:textures/items/foo.png.
     */
    private static Identifier texture(String name) {
        return Identifier.fromNamespaceAndPath("ixtarex", "textures/" + name + ".png");
    }

    private int rowY(int i) {
        return top + LIST_TOP + i * ROW_H;
    }

    /**
     * Tabs sit outside the panel as 36 px tiles ending 9 px to its left. With left = 100, a tile
     * spans x 55 to 91 and its 3 px frame ends at 94.
     */
    private int tabX() {
        return left - 9 - TAB_SIZE;
    }

    /**
     * Each tab starts 46 px below the previous one: a 36 px tile plus a 10 px gap.
     */
    private int tabY(int i) {
        return top + 4 + i * (TAB_SIZE + 10);
    }

    /**
     * Clicking the active tab is ignored, so the page is kept. A real switch is remembered for
     * later instances and returns to the first page.
     */
    private void setTab(int t) {
        if (t == tab) return;
        tab = t;
        savedTab = t;
        page = 0;
        rebuildWidgets();
    }

    /**
     * Sums crafted counts over all of ROWS, not only the filtered view, so the total on tab 0 does
     * not change with the search text.
     */
    private int total() {
        int sum = 0;
        for (String[] row : ROWS) sum += data.getOrDefault("c_" + row[0], 0);
        return sum;
    }

    @Override
    protected void init() {
        this.left = (this.width - W) / 2;
        this.top = (this.height - H) / 2;
        // Without a player the stats fall back to an empty map, which makes every count and the
        // total 0.
        data = Minecraft.getInstance().player == null ? Map.of() : IxtarexStats.all(Minecraft.getInstance().player);

        view.clear();
        // Case-insensitive substring match against the translated name; an empty or blank query
        // keeps every row.
        String q = query.trim().toLowerCase(Locale.ROOT);
        for (String[] row : ROWS) {
            if (q.isEmpty() || Lang.tr(row[1]).getString().toLowerCase(Locale.ROOT).contains(q)) view.add(row);
        }
        // Names display translated, so sort with the current locale's rules
        // ("ą" next to "a", not after "z"); English keeps its catalog order.
        if (!Lang.current().code().equals("en")) {
            Collator collator = Collator.getInstance(
                Locale.forLanguageTag(Lang.current().code()));
            collator.setStrength(Collator.SECONDARY); // ignore letter case
            view.sort((a, b) -> collator.compare(Lang.tr(a[1]).getString(), Lang.tr(b[1]).getString()));
        }
        // List.sort is stable, so this second pass moves favorites to the top while keeping the
        // alphabetical or catalog order inside both groups. The comparator puts b first when only
        // b is a favorite.
        view.sort((a, b) -> Boolean.compare(Theme.favorites.contains(b[0]), Theme.favorites.contains(a[0])));    // favorites first
        // Ceiling division with at least one page: 23 rows give (23 + 9) / 10 = 3 pages, and no
        // rows still give 1.
        pages = Math.max(1, (view.size() + PER_PAGE - 1) / PER_PAGE);
        // Clamps a page left over from a longer list. If a search cuts the list to 3 pages while
        // page is 5, page becomes 2, the third page.
        page = Math.max(0, Math.min(page, pages - 1));
        savedPage = page;

        // Tab 0 shows the screen title and tab 1 shows the recipes tab name.
        Component titleText = tab == 0 ? this.title : Lang.tr("gui.ixtarex.craft.tab_recipes");
        Component title = titleText.copy().withStyle(Theme.titleStyle());
        int titleWidth = font.width(title);
        addRenderableWidget(new StringWidget(left + (W - titleWidth) / 2, top + 16, titleWidth, 10, title, font));

        // Side tabs: switch between crafted counts and recipes.
        for (int t = 0; t < 2; t++) {
            final int target = t;
            // The tab buttons are transparent hit areas over the tiles drawn in extractBackground;
            // they supply only the click and the tooltip.
            Button tabBtn = Button.builder(Component.empty(), b -> setTab(target))
                .bounds(tabX(), tabY(t), TAB_SIZE, TAB_SIZE).build();
            tabBtn.setAlpha(0.0f);
            tabBtn.setTooltip(Tooltip.create(Lang.tr(TAB_NAMES[t])));
            addRenderableWidget(tabBtn);
        }

        search = new EditBox(font, left + 8, top + 40, W - 16, 16, Component.literal("Search"));
        search.setHint(Component.literal(Lang.text("gui.ixtarex.ui.search_hint", "Search...")));
        search.setMaxLength(32);
        // The value is filled before the responder is attached, so restoring the saved query does
        // not trigger a rebuild.
        search.setValue(query);
        search.setResponder(s -> {
            // Only a real change rebuilds. The new query is saved, the list restarts at page 0,
            // and refocus carries focus to the new search box.
            if (!s.equals(query)) {
                query = s;
                savedQuery = s;
                page = 0;
                refocus = true;
                rebuildWidgets();
            }
        });
        addRenderableWidget(search);
        if (refocus) {
            refocus = false;
            setInitialFocus(search);
        }

        if (view.isEmpty()) {
            Component none = Component.literal(Lang.text("gui.ixtarex.ui.no_results", "No results")).withStyle(Theme.dimStyle());
            addRenderableWidget(new StringWidget(left + (W - font.width(none)) / 2, top + LIST_TOP + 20, font.width(none), 10, none, font));
        }

        // Widgets are made only for the current page's slice. The loop also stops at the end of
        // the list, so the last page may hold fewer than PER_PAGE rows.
        int from = page * PER_PAGE;
        for (int i = 0; i < PER_PAGE && from + i < view.size(); i++) {
            String[] row = view.get(from + i);
            int y = rowY(i);
            final String key = row[0];
            // Star toggles a favorite
            Button star = Button.builder(Component.empty(),
                b -> { Theme.toggleFavorite(key); rebuildWidgets(); })
                .bounds(left + W - 26, y + 2, 12, 12).build();
            // Transparent like the row buttons; the star icon itself is drawn by Icons.star in
            // extractBackground, 1 px inside this box.
            star.setAlpha(0.0f);
            star.setTooltip(Tooltip.create(Component.literal(Theme.favorites.contains(key)
                ? Lang.text("gui.ixtarex.ui.fav_remove", "Remove from favorites")
                : Lang.text("gui.ixtarex.ui.fav_add", "Add to favorites"))));
            addRenderableWidget(star);
            // On the recipes tab only items that have a recipe get a click area. The others stay
            // inert and are painted with the plain row color.
            if (tab == 1 && IxtarexRecipeScreen.has(key)) {
                Button open = Button.builder(Component.empty(),
                    b -> IxtarexGuideScreen.show(IxtarexRecipeScreen.fresh(key))).bounds(left + 8, y, W - 16, ROW_H - 1).build();
                open.setAlpha(0.0f);
                open.setTooltip(Tooltip.create(Component.literal(Lang.text("gui.ixtarex.ui.click_recipe", "Click to see the recipe"))));
                addRenderableWidget(open);
            } else if (tab == 0) {
                // Click opens the item's description screen
                Button info = Button.builder(Component.empty(),
                    b -> IxtarexGuideScreen.show(new IxtarexItemScreen(key, row[1])))
                    .bounds(left + 8, y, W - 16, ROW_H - 1).build();
                info.setAlpha(0.0f);
                info.setTooltip(Tooltip.create(Component.literal(Lang.text("gui.ixtarex.ui.click_desc", "Click for the description"))));
                addRenderableWidget(info);
            }
            // The item name gets the width left beside the counter column.
            Component fullName = Lang.tr(row[1]);
            Component count = Component.literal(String.valueOf(data.getOrDefault("c_" + row[0], 0))).withStyle(Theme.titleStyle());
            int cw = font.width(count);
            // Counts are shown only on tab 0, and only for items that have a recipe.
            boolean showCount = tab == 0 && IxtarexRecipeScreen.has(row[0]);
            // The name must fit left of the count with an 8 px gap. A count 12 px wide leaves 178
            // - 12 - 8 = 158 px, and without a count 174 px are allowed.
            int maxName = showCount ? 178 - cw - 8 : 174;
            // Cut long names with an ellipsis; the full name goes to a tooltip.
            Component name = fullName;
            boolean cut = false;
            if (font.width(fullName) > maxName) {
                String s = fullName.getString();
                while (s.length() > 1 && font.width(Component.literal(s + "…")) > maxName) s = s.substring(0, s.length() - 1);
                // Trailing spaces are stripped so the ellipsis follows the last visible character.
                name = Component.literal(s.stripTrailing() + "…");
                cut = true;
            }
            StringWidget nameWidget = new StringWidget(left + 30, y + 4, font.width(name), 10, name, font);
            if (cut) nameWidget.setTooltip(Tooltip.create(fullName));
            addRenderableWidget(nameWidget);
            // Right-aligned so the count ends 32 px before the panel's right edge, just left of
            // the star box at W - 26.
            if (showCount) addRenderableWidget(new StringWidget(left + W - 32 - cw, y + 4, cw, 10, count, font));
        }

        int by = top + H - 26;
        // The arrows only step the page. The disabled states set below keep it within 0 .. pages -
        // 1, and init() clamps it again.
        Button prev = Button.builder(Component.literal("<"), b -> { page--; rebuildWidgets(); }).bounds(left + 10, by, 20, 20).build();
        prev.active = page > 0;
        addRenderableWidget(prev);
        Button next = Button.builder(Component.literal(">"), b -> { page++; rebuildWidgets(); }).bounds(left + W - 30, by, 20, 20).build();
        next.active = page < pages - 1;
        addRenderableWidget(next);
        addRenderableWidget(Button.builder(Lang.tr("gui.ixtarex.stats.back"),
            b -> IxtarexGuideScreen.show(new IxtarexGuideScreen())).bounds(left + 85, by, 70, 20).build());

        Component info = Lang.tr("gui.ixtarex.craft.page", page + 1, pages);
        // The crafted total is appended only on the crafted tab.
        if (tab == 0) info = info.copy().append("   ").append(Lang.tr("gui.ixtarex.craft.total", total()));
        addRenderableWidget(new StringWidget(left + (W - font.width(info)) / 2, by - 12, font.width(info), 10, info, font));
    }

    /**
     * Paints everything under the widgets: three frame layers and two paper layers for the panel,
     * then tab tiles, row fills, star icons and item icons. It walks the same page slice of view
     * as init(), so each painted row lines up with its transparent button.
     */
    @Override
    public void extractBackground(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(g, mouseX, mouseY, partialTick);
        int x = this.left, y = this.top;
        g.fill(x - 3, y - 3, x + W + 3, y + H + 3, Theme.frame0());
        g.fill(x - 2, y - 2, x + W + 2, y + H + 2, Theme.frame1());
        g.fill(x - 1, y - 1, x + W + 1, y + H + 1, Theme.frame2());
        g.fill(x, y, x + W, y + H, Theme.paper());
        g.fill(x + 3, y + 3, x + W - 3, y + H - 3, Theme.paper2());
        g.fill(x + 4, y + 4, x + W - 4, y + H - 4, Theme.paper());
        // Accent and divider under the title
        g.fill(x + 8, y + 34, x + W - 8, y + 36, 0xffe0b030);
        g.fill(x + 8, y + 36, x + W - 8, y + 37, 0xff8a6a10);

        // Side tabs: icon tile on the left edge, highlighted frame when selected
        for (int t = 0; t < 2; t++) {
            int tx = tabX(), ty = tabY(t);
            boolean sel = t == tab;
            // Hover is tested by hand against the tile, matching the bounds of the transparent tab
            // button placed over it.
            boolean hover = mouseX >= tx && mouseX < tx + TAB_SIZE && mouseY >= ty && mouseY < ty + TAB_SIZE;
            g.fill(tx - 3, ty - 3, tx + TAB_SIZE + 3, ty + TAB_SIZE + 3, Theme.frame0());
            g.fill(tx - 2, ty - 2, tx + TAB_SIZE + 2, ty + TAB_SIZE + 2, sel ? 0xffe0b030 : Theme.frame1());
            g.fill(tx - 1, ty - 1, tx + TAB_SIZE + 1, ty + TAB_SIZE + 1, sel ? 0xffffe070 : Theme.frame2());
            g.fill(tx, ty, tx + TAB_SIZE, ty + TAB_SIZE, hover ? 0xfffff4d8 : Theme.paper());
            g.blit(RenderPipelines.GUI_TEXTURED, TAB_ICONS[t], tx + 2, ty + 2, 0, 0,
                TAB_SIZE - 4, TAB_SIZE - 4, TAB_SIZE - 4, TAB_SIZE - 4);
        }

        int from = page * PER_PAGE;
        for (int i = 0; i < PER_PAGE && from + i < view.size(); i++) {
            String[] row = view.get(from + i);
            int ry = rowY(i);
            // A row is clickable on tab 0 always and on tab 1 only when a recipe exists, matching
            // which rows got a button in init(). Rows that are not clickable use Theme.row() and
            // never highlight.
            boolean ready = tab == 0 || IxtarexRecipeScreen.has(row[0]);
            boolean hover = ready && mouseX >= x + 8 && mouseX < x + W - 8 && mouseY >= ry && mouseY < ry + ROW_H - 1;
            g.fill(x + 8, ry, x + W - 8, ry + ROW_H - 1, hover ? 0xffd8b4f8 : ready ? 0xfff5e2a0 : Theme.row());
            // Grey backdrop behind the item icon
            g.fill(x + 9, ry, x + 9 + 16, ry + 15, 0xff8b8b8b);
            Icons.star(g, x + W - 25, ry + 3, Theme.favorites.contains(row[0]));
            // An empty texture name leaves only the grey backdrop.
            if (!row[2].isEmpty()) {
                g.blit(RenderPipelines.GUI_TEXTURED, texture(row[2]),
                    x + 9, ry, 0, 0, 16, 16, 16, 16);
            }
        }
    }
}
