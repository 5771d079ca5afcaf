/*
 * Edits the shared Theme settings on three tabs: look, side-window layout and card order. init()
 * places the title and tab buttons, then builds the controls of the tab stored in static savedTab,
 * so the choice survives reopening. Each setting control (toggle, stepper, reset or swap) changes
 * a Theme field and then calls changed(). That saves Theme and reruns init() through
 * rebuildWidgets(), so the displayed values follow the new state. Rows are placed by rowY, 20 px
 * apart, starting 60 px below the panel top.
 */
package pl.ixtarex;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Customization: look settings, side-window layout and card order. */
public class IxtarexCustomScreen extends Screen {
    private static final int W = 300;
    private static final int H = 194;
    private static final int ROW_H = 20;

    /**
     * Static, so the open tab is kept between instances; any value other than 0 or 1 builds the
     * cards tab.
     */
    private static int savedTab = 0;
    /**
     * Built anew on each call so the labels follow the current language.
     */
    private static String[] tabs() {
        return new String[] {
            Lang.text("gui.ixtarex.ui.tab_look", "Look"),
            Lang.text("gui.ixtarex.ui.tab_windows", "Windows"),
            Lang.text("gui.ixtarex.ui.tab_cards", "Cards")
        };
    }

    private int left, top;

    public IxtarexCustomScreen() {
        super(Component.literal(Lang.text("gui.ixtarex.ui.customization", "Customization")));
    }

    /**
     * Saves before rebuilding, so each changed value is both persisted and redrawn.
     */
    private void changed() {
        Theme.save();
        rebuildWidgets();
    }

    /**
     * Row i starts at top + 60 + 20i, so 18 px controls leave a 2 px gap between rows.
     */
    private int rowY(int i) {
        return top + 60 + i * ROW_H;
    }

    private void label(String text, int i) {
        Component c = Component.literal(text).withStyle(Theme.dimStyle());
        addRenderableWidget(new StringWidget(left + 14, rowY(i) + 6, font.width(c), 10, c, font));
    }

    /** Per-setting reset button at the right edge of a row. */
    private void reset(int i, Runnable action) {
        // Runs the setting's own reset, then saves and rebuilds like any other change.
        Button r = Button.builder(Component.literal("R"), b -> { action.run(); changed(); })
            .bounds(left + W - 34, rowY(i), 20, 18).build();
        r.setTooltip(Tooltip.create(Component.literal(Lang.text("gui.ixtarex.ui.reset_setting", "Reset this setting"))));
        addRenderableWidget(r);
    }

    /** Value text centered in a box of width w (used inside a stepper). */
    private void value(String text, int x, int i, int w) {
        Component c = Component.literal(text).withStyle(Theme.dimStyle());
        // The text is centered in the box: text 30 px wide in a 76 px box starts (76 - 30) / 2 =
        // 23 px in.
        addRenderableWidget(new StringWidget(x + (w - font.width(c)) / 2, rowY(i) + 6, font.width(c), 10, c, font));
    }

    @Override
    protected void init() {
        this.left = (this.width - W) / 2;
        this.top = (this.height - H) / 2;

        Component title = Component.literal(Lang.text("gui.ixtarex.ui.customization", "Customization")).withStyle(Theme.titleStyle());
        addRenderableWidget(new StringWidget(left + (W - font.width(title)) / 2, top + 16, font.width(title), 10, title, font));

        String[] tabNames = tabs();
        for (int t = 0; t < tabNames.length; t++) {
            final int target = t;
            Button tab = Button.builder(Component.literal(tabNames[t]), b -> { savedTab = target; rebuildWidgets(); })
                .bounds(left + 14 + t * 90, top + 40, 86, 18).build();
            // The open tab's button is disabled, which marks it as the selected one.
            tab.active = savedTab != t;
            addRenderableWidget(tab);
        }

        if (savedTab == 0) buildLook();
        else if (savedTab == 1) buildWindows();
        else buildCards();

        // Reset all settings to their defaults
        addRenderableWidget(Button.builder(Component.literal(Lang.text("gui.ixtarex.ui.default_settings", "Default settings")), b -> { Theme.resetAll(); changed(); })
            .bounds(left + 14, top + H - 28, 110, 20).build());
        addRenderableWidget(Button.builder(Lang.tr("gui.ixtarex.stats.back"),
            b -> IxtarexGuideScreen.show(new IxtarexGuideScreen())).bounds(left + W - 94, top + H - 28, 80, 20).build());
    }

    /** A stepper: "<" [value] ">" in one row. */
    private void stepper(int i, String valueText, Runnable minus, Runnable plus) {
        // The stepper spans 124 px from left + 112: a 24 px "<", a 76 px value box and a 24 px
        // ">", the same width as a toggle.
        int cx = left + 112;
        addRenderableWidget(Button.builder(Component.literal("<"), b -> { minus.run(); changed(); })
            .bounds(cx, rowY(i), 24, 18).build());
        value(valueText, cx + 24, i, 76);
        addRenderableWidget(Button.builder(Component.literal(">"), b -> { plus.run(); changed(); })
            .bounds(cx + 100, rowY(i), 24, 18).build());
    }

    /**
     * An ON/OFF button; the click flips the value, and the rebuild from changed() refreshes the
     * label.
     */
    private void toggle(int i, boolean on, Runnable flip) {
        addRenderableWidget(Button.builder(Component.literal(on ? Lang.text("gui.ixtarex.ui.on", "ON") : Lang.text("gui.ixtarex.ui.off", "OFF")), b -> { flip.run(); changed(); })
            .bounds(left + 112, rowY(i), 124, 18).build());
    }

    /** Look: dark mode, GUI brightness, frame and title colors, bold titles. */
    private void buildLook() {
        label(Lang.text("gui.ixtarex.ui.dark_mode", "Dark mode"), 0);
        toggle(0, Theme.dark, () -> Theme.dark = !Theme.dark);
        reset(0, Theme::resetDark);

        label(Lang.text("gui.ixtarex.ui.brightness", "GUI brightness"), 1);
        // Brightness moves in steps of 10 and is clamped to 50 .. 150 percent, so "<" at 50 leaves
        // it at 50.
        stepper(1, Theme.brightness + "%",
            () -> Theme.brightness = Math.max(50, Theme.brightness - 10),
            () -> Theme.brightness = Math.min(150, Theme.brightness + 10));
        reset(1, Theme::resetBrightness);

        label(Lang.text("gui.ixtarex.ui.frame_color", "Frame color"), 2);
        // floorMod wraps the index both ways: with n names, "<" from 0 goes to n - 1 and ">" from
        // n - 1 goes back to 0.
        stepper(2, Theme.FRAME_NAMES[Theme.frame],
            () -> Theme.frame = Math.floorMod(Theme.frame - 1, Theme.FRAME_NAMES.length),
            () -> Theme.frame = Math.floorMod(Theme.frame + 1, Theme.FRAME_NAMES.length));
        reset(2, Theme::resetFrame);

        label(Lang.text("gui.ixtarex.ui.title_color", "Title color"), 3);
        stepper(3, Theme.TITLE_NAMES[Theme.title],
            () -> Theme.title = Math.floorMod(Theme.title - 1, Theme.TITLE_NAMES.length),
            () -> Theme.title = Math.floorMod(Theme.title + 1, Theme.TITLE_NAMES.length));
        reset(3, Theme::resetTitle);

        label(Lang.text("gui.ixtarex.ui.bold_titles", "Bold titles"), 4);
        toggle(4, Theme.boldTitles, () -> Theme.boldTitles = !Theme.boldTitles);
        reset(4, Theme::resetBold);
    }

    /** Windows: a short hint + buttons to open the position editor and reset it. */
    private void buildWindows() {
        String[] hint = {
            Lang.text("gui.ixtarex.ui.hint1", "Move the side windows (Guide, Customization,"),
            Lang.text("gui.ixtarex.ui.hint2", "Changelog and Close) anywhere around the"),
            Lang.text("gui.ixtarex.ui.hint3", "main book window.")
        };
        for (int k = 0; k < hint.length; k++) {
            Component h = Component.literal(hint[k]).withStyle(Theme.dimStyle());
            addRenderableWidget(new StringWidget(left + 14, rowY(0) + k * 11, font.width(h), 10, h, font));
        }
        addRenderableWidget(Button.builder(Component.literal(Lang.text("gui.ixtarex.ui.open_layout", "Open layout editor")),
            b -> IxtarexGuideScreen.show(new IxtarexLayoutScreen())).bounds(left + 14, rowY(2), 130, 18).build());
        addRenderableWidget(Button.builder(Component.literal(Lang.text("gui.ixtarex.ui.reset_positions", "Reset positions")),
            b -> { Theme.resetWindows(); changed(); }).bounds(left + 152, rowY(2), 110, 18).build());
    }

    /** Cards: each card gets a position from 1 to 6 - "<" / ">" swaps it with the previous / next one. */
    private void buildCards() {
        // Theme.order[slot] picks a name from this array by card id, so the order here defines
        // which name each id shows.
        String[] names = {
            Lang.tr("gui.ixtarex.guide.fireworks").getString(),
            Lang.tr("gui.ixtarex.guide.ixtarex").getString(),
            Lang.tr("gui.ixtarex.guide.crafting").getString(),
            Lang.tr("gui.ixtarex.guide.mugs").getString(),
            Lang.tr("gui.ixtarex.guide.golden_wafels").getString(),
            Lang.tr("gui.ixtarex.guide.advancements").getString()
        };
        // Two columns x three rows; the number is the position 1-6 (top-left to
        // bottom-right).
        for (int slot = 0; slot < 6; slot++) {
            final int s = slot;
            // Slot 3, for example, sits at row 3 / 2 = 1 and column 3 % 2 = 1, which is 20 px
            // lower and 146 px to the right of slot 0.
            int ry = top + 60 + (slot / 2) * ROW_H;
            int rx = left + 14 + (slot % 2) * 146;
            Component c = Component.literal((slot + 1) + ". " + names[Theme.order[slot]]).withStyle(Theme.dimStyle());
            addRenderableWidget(new StringWidget(rx, ry + 6, font.width(c), 10, c, font));
            Button l = Button.builder(Component.literal("<"), b -> swap(s, s - 1)).bounds(rx + 96, ry, 20, 18).build();
            // Disabling the end buttons keeps swap indices within 0 .. 5. ">" on slot 1 swaps with
            // slot 2, the first slot of the next row.
            l.active = slot > 0;
            addRenderableWidget(l);
            Button r = Button.builder(Component.literal(">"), b -> swap(s, s + 1)).bounds(rx + 118, ry, 20, 18).build();
            r.active = slot < 5;
            addRenderableWidget(r);
        }
        // Below the grid: reset the order to the default
        addRenderableWidget(Button.builder(Component.literal(Lang.text("gui.ixtarex.ui.reset_order", "Reset order")), b -> { Theme.resetOrder(); changed(); })
            .bounds(left + 14, top + 60 + 3 * ROW_H + 6, 100, 18).build());
    }

    /** Swaps the cards at positions a and b (a real swap keeps the set valid). */
    private void swap(int a, int b) {
        // After the exchange, changed() saves the new order, and the rebuild relabels both slots.
        int t = Theme.order[a];
        Theme.order[a] = Theme.order[b];
        Theme.order[b] = t;
        changed();
    }

    /**
     * Paints the same framed paper panel and title divider as the crafting screen, but with no
     * tabs or rows, so every control comes from widgets.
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
        g.fill(x + 8, y + 34, x + W - 8, y + 36, 0xffe0b030);
        g.fill(x + 8, y + 36, x + W - 8, y + 37, 0xff8a6a10);
    }
}
