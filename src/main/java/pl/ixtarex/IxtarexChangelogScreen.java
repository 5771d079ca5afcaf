/*
 * Shows the entries of ChangelogData as pages of nine text lines, with previous and next buttons
 * and a page counter. buildPages turns each entry into a block made of a version header and
 * word-wrapped item lines, then packs the blocks into pages. wrap measures text with the screen's
 * font, so pages are built in init and rebuilt on every init. go clamps the target page and
 * rebuilds the widgets. The current page is kept in a static field for the rest of the session.
 */
package pl.ixtarex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

/** In-game changelog, split into pages. */
public class IxtarexChangelogScreen extends Screen {
    private static final int W = 300;
    private static final int H = 194;
    private static final int LINE_H = 11;
    private static final int LINES = 9;
    /**
     * The text panel starts 42 below the panel top and is LINES * LINE_H + 9 = 108 pixels tall.
     */
    private static final int PANEL_TOP = 42;

    private static final Style GOLD = Style.EMPTY.withColor(0xFFD36B).withBold(true);
    private static final Style GRAY = Style.EMPTY.withColor(0xAAAAAA);
    private static final Style WHITE = Style.EMPTY.withColor(0xFFFFFF);
    private static final Style FIXES = Style.EMPTY.withColor(0xBBBBBB);

    // Session-only remembered page.
    private static int savedPage = 0;

    private int left;
    private int top;
    /**
     * May be out of range for the current page count, so init clamps it after building pages.
     */
    private int page = savedPage;
    private List<List<Component>> pages = new ArrayList<>();

    public IxtarexChangelogScreen() {
        super(Component.literal(Lang.text("gui.ixtarex.ui.changelog", "Changelog")));
    }

    /**
     * Each block is the version header followed by item lines. Pages always hold LINES lines or
     * fewer, and a blank spacer follows each block when it fits.
     */
    private void buildPages() {
        pages = new ArrayList<>();
        List<Component> current = new ArrayList<>();
        for (ChangelogData.Entry entry : ChangelogData.ENTRIES) {
            List<Component> block = new ArrayList<>();
            block.add(Component.literal(Lang.text("gui.ixtarex.cl.version", "Version") + " " + entry.version())
                    .withStyle(GOLD)
                    .append(Component.literal("  -  " + Lang.text("gui.ixtarex.cl." + entry.date(), entry.date())).withStyle(GRAY)));
            for (String item : entry.items()) {
                // An item starting with two spaces is a sub-item with a dash and a deeper wrap
                // indent. An item ending in ":" is a heading with no bullet, and any other item
                // gets a bullet.
                boolean sub = item.startsWith("  ");
                boolean head = item.endsWith(":");
                String bullet = sub ? "    - " : (head ? "" : "\u2022 ");
                String key = item.trim();
                // The translation key uses the trimmed item, and the item text itself is the
                // fallback.
                String text = bullet + Lang.text("gui.ixtarex.cl." + key, key);
                // Compares the untrimmed item, so only an exact "Bug fixes" line gets the dimmer
                // colour.
                Style style = item.equals("Bug fixes") ? FIXES : WHITE;
                for (String line : wrap(text, sub ? "      " : "  ")) {
                    block.add(Component.literal(line).withStyle(style));
                }
            }
            // A block that would overflow a non-empty page starts a new one: a page holding 6
            // lines and a block of 4 give 10 > 9, so the 6 lines are saved first.
            if (!current.isEmpty() && current.size() + block.size() > LINES) {
                pages.add(current);
                current = new ArrayList<>();
            }
            current.addAll(block);
            // The spacer is added only when there is room, so a page filled exactly to 9 gets
            // none.
            if (current.size() < LINES) current.add(Component.empty());
            // Splits long runs: a 20-line block gives pages of 9 and 9 and leaves 2 in current.
            while (current.size() > LINES) {
                pages.add(new ArrayList<>(current.subList(0, LINES)));
                current = new ArrayList<>(current.subList(LINES, current.size()));
            }
        }
        // Drops trailing spacers so the last page does not end in blank lines.
        while (!current.isEmpty() && current.get(current.size() - 1).getString().isEmpty()) {
            current.remove(current.size() - 1);
        }
        if (!current.isEmpty()) pages.add(current);
        // Ensures at least one page, so init's pages.get(page) works even with no entries.
        if (pages.isEmpty()) pages.add(new ArrayList<>());
    }

    /**
     * Greedy word wrap to W - 48 = 252 pixels. Continuation lines start with indent, and a word
     * wider than the limit stays whole on its own line.
     */
    private List<String> wrap(String text, String indent) {
        List<String> out = new ArrayList<>();
        int max = W - 48;
        StringBuilder line = new StringBuilder();
        // Only a space after a word splits, so a sub-item's leading spaces stay on its first word.
        for (String word : text.split("(?<=\\S) ")) {
            String test = line.length() == 0 ? word : line + " " + word;
            if (font.width(test) > max && line.length() > 0) {
                out.add(line.toString());
                line = new StringBuilder(indent + word);
            } else {
                line = new StringBuilder(test);
            }
        }
        if (line.length() > 0) out.add(line.toString());
        return out;
    }

    private void go(int target) {
        // Clamps to the page range and saves the page for the next screen opened this session.
        page = Math.max(0, Math.min(pages.size() - 1, target));
        savedPage = page;
        rebuildWidgets();
    }

    @Override
    protected void init() {
        left = (width - W) / 2;
        top = (height - H) / 2;
        // Built here rather than in the constructor because wrap needs font, which is set by the
        // time init runs.
        buildPages();
        page = Math.max(0, Math.min(pages.size() - 1, page));

        Component title = Component.literal(Lang.text("gui.ixtarex.ui.changelog", "Changelog")).withStyle(Theme.titleStyle());
        addRenderableWidget(new StringWidget(left + (W - font.width(title)) / 2, top + 16, font.width(title), 10, title, font));

        int y = top + PANEL_TOP + 5;
        // Blank lines add no widget but still advance y, so spacing between blocks is kept.
        for (Component line : pages.get(page)) {
            if (!line.getString().isEmpty()) {
                addRenderableWidget(new StringWidget(left + 20, y, font.width(line), 10, line, font));
            }
            y += LINE_H;
        }

        Component info = Component.literal((page + 1) + "/" + pages.size()).withStyle(Theme.titleStyle());
        addRenderableWidget(new StringWidget(left + (W - font.width(info)) / 2, top + H - 40, font.width(info), 10, info, font));

        int by = top + H - 28;
        Button prev = Button.builder(Component.literal("<"), b -> go(page - 1)).bounds(left + 14, by, 24, 20).build();
        prev.active = page > 0;
        addRenderableWidget(prev);
        Button next = Button.builder(Component.literal(">"), b -> go(page + 1)).bounds(left + W - 38, by, 24, 20).build();
        next.active = page + 1 < pages.size();
        addRenderableWidget(next);
        addRenderableWidget(Button.builder(Lang.tr("gui.ixtarex.stats.back"),
                        b -> IxtarexGuideScreen.show(new IxtarexGuideScreen()))
                .bounds(left + W / 2 - 40, by, 80, 20)
                .build());
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractBackground(graphics, mouseX, mouseY, delta);
        int x = left;
        int y = top;
        graphics.fill(x - 3, y - 3, x + W + 3, y + H + 3, Theme.frame0());
        graphics.fill(x - 2, y - 2, x + W + 2, y + H + 2, Theme.frame1());
        graphics.fill(x - 1, y - 1, x + W + 1, y + H + 1, Theme.frame2());
        graphics.fill(x, y, x + W, y + H, Theme.paper());
        graphics.fill(x + 3, y + 3, x + W - 3, y + H - 3, Theme.paper2());
        graphics.fill(x + 4, y + 4, x + W - 4, y + H - 4, Theme.paper());
        graphics.fill(x + 8, y + 34, x + W - 8, y + 36, 0xFFE0B030);
        graphics.fill(x + 8, y + 36, x + W - 8, y + 37, 0xFF8A6A10);
        // The text backing spans the panel width less 12 on each side and the full nine-line
        // height.
        graphics.fill(x + 12, y + PANEL_TOP, x + W - 12, y + PANEL_TOP + LINES * LINE_H + 9, Theme.textBack());
    }
}
