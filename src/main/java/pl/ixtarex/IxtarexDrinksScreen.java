/*
 * Builds a guide panel listing four drink counters plus their sum, each row made of an icon and a
 * right-aligned count. init centres the fixed-size panel, reads the player's counter map, and adds
 * the title, row labels, count labels, language picker and back button as widgets.
 * extractBackground then paints the frame, the row strips and the icons underneath those widgets
 * at positions from the same rowY helper. Both methods depend on left and top, and
 * extractBackground also uses picker, so init must run before the first draw.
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

// Guide entry: drinkable items (chocolate bottle, warm milk bottle/bucket, clay mug) and how many were
// drunk.
public class IxtarexDrinksScreen extends Screen {
    private static final int W = 240;
    private static final int H = 196;
    /**
     * Each row strip is drawn 20px tall (ROW_H - 2), which leaves a 2px gap before the next row.
     */
    private static final int ROW_H = 22;

    // counter key, item texture (assets/ixtarex/textures/item/ basename), lang key
    private static final String[][] ROWS = {
        {"drink_chocolate_bottle", "chocolate_bottle", "gui.ixtarex.drinks.chocolate_bottle"},
        {"drink_warm_milk_bottle", "warm_milk_bottle", "gui.ixtarex.drinks.warm_milk_bottle"},
        {"drink_warm_milk_bucket", "warm_milk_bucket", "gui.ixtarex.drinks.warm_milk_bucket"},
        {"drink_mug", "clay_mug", "gui.ixtarex.drinks.mug"}
    };

    private int left;
    private int top;
    private LangPicker picker;

    public IxtarexDrinksScreen() {
        super(Lang.tr("gui.ixtarex.drinks.title"));
    }

    private static Identifier texture(String item) {
        return Identifier.fromNamespaceAndPath("ixtarex", "textures/item/" + item + ".png");
    }

    private int rowY(int i) {
        // Rows start 44px below the panel top, under the separator line at +34..+37. Index
        // ROWS.length is the total row, so with 4 drinks it sits at top + 44 + 4 * 22 = top + 132
        // and ends at top + 152, above the back button at top + 168.
        return top + 44 + i * ROW_H;
    }

    @Override
    protected void init() {
        left = (this.width - W) / 2;
        top = (this.height - H) / 2;

        Component title = this.title.copy().withStyle(Theme.titleStyle());
        int tw = this.font.width(title);
        this.addRenderableWidget(new StringWidget(left + (W - tw) / 2, top + 16, tw, 10, title, this.font));

        // Without a player the map is empty, so every count below falls back to 0.
        Map<String, Integer> data = Minecraft.getInstance().player == null ? Map.of()
                : IxtarexStats.all(Minecraft.getInstance().player);

        int total = 0;
        for (int i = 0; i < ROWS.length; i++) {
            int n = data.getOrDefault(ROWS[i][0], 0);
            total += n;
            addRow(i, Lang.tr(ROWS[i][2]), n, false);
        }
        // The total uses the index just past the last drink row, which places it directly below
        // them.
        addRow(ROWS.length, Lang.tr("gui.ixtarex.drinks.total").withStyle(ChatFormatting.BOLD), total, true);

        // The picker sits 9px right of the panel but is clamped to width - 40 so it stays on a
        // narrow window.
        picker = new LangPicker(Math.min(this.width - 38 - 2, left + W + 3 + 3 + 3), top);
        // The second argument opens a new instance of this screen through IxtarexGuideScreen.show.
        picker.init(b -> this.addRenderableWidget(b), () -> IxtarexGuideScreen.show(new IxtarexDrinksScreen()));

        this.addRenderableWidget(Button.builder(Lang.tr("gui.ixtarex.stats.back"),
                b -> IxtarexGuideScreen.show(new IxtarexGuideScreen()))
                .bounds(left + (W - 80) / 2, top + H - 28, 80, 20).build());
    }

    private void addRow(int i, Component name, int count, boolean boldBg) {
        int y = rowY(i);
        // Centres the 10px-high text in the 22px row, giving y + 6.
        int textY = y + (ROW_H - 10) / 2;
        // Name starts after the 16px icon + gap (icon drawn in extractBackground at left + 12).
        this.addRenderableWidget(new StringWidget(left + 34, textY, this.font.width(name), 10, name, this.font));
        Component num = Component.literal(String.valueOf(count)).withStyle(Theme.titleStyle());
        int nw = this.font.width(num);
        // Right-aligns the count so its right edge is 14px inside the panel; for example, a
        // 12px-wide number starts at left + 214.
        this.addRenderableWidget(new StringWidget(left + W - 14 - nw, textY, nw, 10, num, this.font));
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(g, mouseX, mouseY, partialTick);
        int x = left, y = top;
        // Three nested 1px frame rings are drawn outside the panel, then the paper fill.
        g.fill(x - 3, y - 3, x + W + 3, y + H + 3, Theme.frame0());
        g.fill(x - 2, y - 2, x + W + 2, y + H + 2, Theme.frame1());
        g.fill(x - 1, y - 1, x + W + 1, y + H + 1, Theme.frame2());
        g.fill(x, y, x + W, y + H, Theme.paper());
        // The paper2 fill is covered again by paper from 4px in, which leaves a 1px inner line at
        // the 3px inset.
        g.fill(x + 3, y + 3, x + W - 3, y + H - 3, Theme.paper2());
        g.fill(x + 4, y + 4, x + W - 4, y + H - 4, Theme.paper());
        // The two-tone separator under the title spans y + 34 to y + 37.
        g.fill(x + 8, y + 34, x + W - 8, y + 36, 0xFFE0B030);
        g.fill(x + 8, y + 36, x + W - 8, y + 37, 0xFF8A6A10);

        // Uses <= so the extra total row also gets its strip and icon.
        for (int i = 0; i <= ROWS.length; i++) {
            int ry = rowY(i);
            boolean total = i == ROWS.length;
            g.fill(x + 8, ry, x + W - 8, ry + ROW_H - 2, total ? 0xFFF3E3A8 : Theme.row());
            // 16px stat icon
            g.fill(x + 10, ry + 1, x + 30, ry + ROW_H - 3, 0xFF8B8B8B);
            // The total row has no texture of its own and reuses the chocolate bottle icon.
            String tex = total ? "chocolate_bottle" : ROWS[i][1];
            g.blit(RenderPipelines.GUI_TEXTURED, texture(tex), x + 12, ry + 2, 0f, 0f, 16, 16, 16, 16);
        }

        picker.draw(g);
    }
}
