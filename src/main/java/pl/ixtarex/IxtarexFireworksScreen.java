/*
 * Builds a guide panel showing twelve firework counters in two columns of six, followed by a
 * full-width total row. init first measures every "label: count" text, then sizes the column width
 * and the panel width from the widest one, and only after that centres the panel and places the
 * text widgets. extractBackground paints the frame, the column cells and the icons using the same
 * rowX, rowY and totalY helpers, so text and cells stay aligned. colW and W are recomputed on each
 * init, so the panel adapts to the current language's label lengths.
 */
package pl.ixtarex;

import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

// Guide entry: kremowka firework variants and their counters.
public class IxtarexFireworksScreen extends Screen {
    private static final int ROW_H = 20;
    private static final int ROWS = 6;
    /**
     * Fixed panel height; the total row ends at top + 190, above the back button at top +
     * 200..220.
     */
    private static final int H = 228;
    private static final int MIN_COL_W = 120;

    // counter key, item texture basename (assets/ixtarex/textures/item/), lang key
    private static final String[] KEYS = {
        "kremowka_firework", "chocolate_kremowka_firework", "apple_kremowka_firework",
        "watermelon_kremowka_firework", "chorus_fruit_kremowka_firework", "ender_pearl_kremowka_firework",
        "pumpkin_kremowka_firework", "carved_pumpkin_kremowka_firework", "lantern_pumpkin_kremowka_firework",
        "sweet_berry_kremowka_firework", "carrot_kremowka_firework", "golden_carrot_kremowka_firework"
    };

    /**
     * Only a default: init overwrites it from the measured column width before left is derived
     * from it.
     */
    private int W = 260;
    private int left;
    private int top;
    private int colW = MIN_COL_W;
    private LangPicker picker;

    public IxtarexFireworksScreen() {
        super(Lang.tr("gui.ixtarex.fw.title"));
    }

    private static Identifier texture(String key) {
        return Identifier.fromNamespaceAndPath("ixtarex", "textures/item/" + key + ".png");
    }

    // Two columns: rows fill the first 6 down, the remaining 6 flow into the right column.
    private int rowX(int i) {
        // The column is i / ROWS and the row is i % ROWS. For example, i = 7 gives column 1: x =
        // left + 8 + colW + 4 and y = top + 46 + 20.
        return left + 8 + (i / ROWS) * (colW + 4);
    }

    private int rowY(int i) {
        return top + 46 + (i % ROWS) * ROW_H;
    }

    private int totalY() {
        // Sits 6px below the sixth row: top + 46 + 120 + 6 = top + 172.
        return top + 46 + ROWS * ROW_H + 6;
    }

    @Override
    protected void init() {
        Map<String, Integer> data = Minecraft.getInstance().player == null ? Map.of()
                : IxtarexStats.all(Minecraft.getInstance().player);

        int total = 0;
        Component[] texts = new Component[KEYS.length];
        int maxW = 0;
        // Each label has the form "name: count", with the count styled like the title. Missing
        // keys count as 0.
        for (int i = 0; i < KEYS.length; i++) {
            int cnt = data.getOrDefault(KEYS[i], 0);
            total += cnt;
            texts[i] = Lang.tr("gui.ixtarex.fw." + KEYS[i]).append(": ")
                    .append(Component.literal(String.valueOf(cnt)).withStyle(Theme.titleStyle()));
            maxW = Math.max(maxW, this.font.width(texts[i]));
        }
        // Size columns to the longest label so text never overflows; widen the panel to fit both columns.
        colW = Math.max(MIN_COL_W, maxW + 24 + 6);
        // Adds 8px margins on each side plus the 4px column gap, so colW 130 gives W = 280. At the
        // minimum colW of 120 the sum is exactly the 260 floor. The sum covers only two columns,
        // matching twelve keys split six per column.
        W = Math.max(260, 16 + 2 * colW + 4);

        // Must follow the W computation, since centring depends on the final width.
        left = (this.width - W) / 2;
        top = (this.height - H) / 2;

        Component title = this.title.copy().withStyle(Theme.titleStyle());
        int tw = this.font.width(title);
        this.addRenderableWidget(new StringWidget(left + (W - tw) / 2, top + 16, tw, 10, title, this.font));

        for (int i = 0; i < KEYS.length; i++) {
            // Text starts 24px into the cell, after the icon box, and is centred vertically: rowY
            // + 5.
            this.addRenderableWidget(new StringWidget(rowX(i) + 24, rowY(i) + (ROW_H - 10) / 2, this.font.width(texts[i]),
                    10, texts[i], this.font));
        }

        Component tot = Lang.tr("gui.ixtarex.fw.total").withStyle(ChatFormatting.BOLD).append(": ")
                .append(Component.literal(String.valueOf(total)).withStyle(Theme.titleStyle()));
        // The total text lines up with the first column's text at left + 32, and is centred in the
        // 18px strip at totalY + 4.
        this.addRenderableWidget(new StringWidget(left + 8 + 24, totalY() + (ROW_H - 2 - 10) / 2, this.font.width(tot), 10,
                tot, this.font));

        // The picker is 9px right of the panel, clamped to width - 40; it uses the widened W.
        picker = new LangPicker(Math.min(this.width - 38 - 2, left + W + 3 + 3 + 3), top);
        picker.init(b -> this.addRenderableWidget(b), () -> IxtarexGuideScreen.show(new IxtarexFireworksScreen()));

        this.addRenderableWidget(Button.builder(Lang.tr("gui.ixtarex.stats.back"),
                b -> IxtarexGuideScreen.show(new IxtarexGuideScreen()))
                .bounds(left + (W - 80) / 2, top + H - 28, 80, 20).build());
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(g, mouseX, mouseY, partialTick);
        int x = left, y = top;
        g.fill(x - 3, y - 3, x + W + 3, y + H + 3, Theme.frame0());
        g.fill(x - 2, y - 2, x + W + 2, y + H + 2, Theme.frame1());
        g.fill(x - 1, y - 1, x + W + 1, y + H + 1, Theme.frame2());
        g.fill(x, y, x + W, y + H, Theme.paper());
        g.fill(x + 3, y + 3, x + W - 3, y + H - 3, Theme.paper2());
        g.fill(x + 4, y + 4, x + W - 4, y + H - 4, Theme.paper());
        g.fill(x + 8, y + 34, x + W - 8, y + 36, 0xFFE0B030);
        g.fill(x + 8, y + 36, x + W - 8, y + 37, 0xFF8A6A10);

        for (int i = 0; i < KEYS.length; i++) {
            int rx = rowX(i), ry = rowY(i);
            // Cells are colW wide and 18px tall, leaving a 2px gap between rows.
            g.fill(rx, ry, rx + colW, ry + ROW_H - 2, Theme.row());
            // 16px stat icon; text starts after it (see init rowX+24)
            g.fill(rx + 1, ry + 1, rx + 21, ry + ROW_H - 3, 0xFF8B8B8B);
            g.blit(RenderPipelines.GUI_TEXTURED, texture(KEYS[i]), rx + 3, ry + 1, 0f, 0f, 16, 16, 16, 16);
        }

        int ty = totalY();
        // The total strip spans the full inner width rather than one column, and uses its own
        // highlight colour.
        g.fill(x + 8, ty, x + W - 8, ty + ROW_H - 2, 0xFFF3E3A8);
        g.fill(x + 9, ty + 1, x + 29, ty + ROW_H - 3, 0xFF8B8B8B);
        g.blit(RenderPipelines.GUI_TEXTURED, texture("kremowka_firework"), x + 11, ty + 1, 0f, 0f, 16, 16, 16, 16);

        picker.draw(g);
    }
}
