/*
 * Draws a language selector: a framed flag of the current language that, when clicked, unfolds a
 * vertical column of framed flags for the other languages. init registers transparent buttons
 * through the given consumer, so the screen handles clicks and tooltips while draw paints
 * everything underneath them. init must run before draw, because it fills the list of entries that
 * draw iterates. The open flag is shared by the toggle handler, the item handlers and draw.
 */
package pl.ixtarex;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/** Przycisk wyboru języka — flaga bieżącego języka, rozwijana pionową listą pozostałych flag. */
public final class LangPicker {

    /**
     * STEP is 34, so each 26-pixel item frame is followed by an 8-pixel gap before the next one.
     */
    private static final int SIZE = 38, ITEM_H = 26, STEP = SIZE - 4;
    private static final int FLAG_W = 24, FLAG_H = 16;

    private final int x, y;
    private boolean open;
    private final List<Button> itemButtons = new ArrayList<>();
    private final List<Lang.Entry> items = new ArrayList<>();

    public LangPicker(int x, int y) {
        this.x = x;
        this.y = y;
    }

    private static Identifier flag(Lang.Entry e) {
        return Identifier.fromNamespaceAndPath("ixtarex", "textures/gui/guide/" + e.flag() + ".png");
    }

    /**
     * Top edge of the k-th dropdown entry: for k = 0 it is y + 46, for k = 1 it is y + 80.
     */
    private int itemY(int k) {
        return y + SIZE + 8 + k * STEP;   // 8px odstępu pod ramką bieżącej flagi
    }

    public void init(Consumer<Button> add, Runnable onSelect) {
        Lang.Entry cur = Lang.current();
        // Toggling flips open and shows or hides every item button together, so hidden entries
        // take no clicks while the list is collapsed.
        Button toggle = Button.builder(Component.empty(), b -> {
            open = !open;
            itemButtons.forEach(ib -> ib.visible = open);
        }).bounds(x, y, SIZE, SIZE).tooltip(Tooltip.create(Component.literal(cur.name()))).build();
        toggle.setAlpha(0f);   // niewidoczny przycisk, wygląd rysuje draw()
        add.accept(toggle);

        int k = 0;
        for (Lang.Entry e : Lang.ALL) {
            // The current language is skipped, so k counts only listed entries, and items stays
            // index-aligned with itemButtons and with itemY.
            if (e.code().equals(cur.code())) continue;
            items.add(e);
            Button ib = Button.builder(Component.empty(), b -> {
                // A selection applies only while the list is open, and onSelect then lets the
                // caller react to the new language.
                if (open) { Lang.set(e.code()); onSelect.run(); }
            }).bounds(x, itemY(k), SIZE, ITEM_H).tooltip(Tooltip.create(Component.literal(e.name()))).build();
            ib.setAlpha(0f);
            ib.visible = false;
            add.accept(ib);
            itemButtons.add(ib);
            k++;
        }
    }

    /**
     * Three nested one-pixel rings, from frame0 outermost to frame2 innermost, are drawn before
     * the paper fill, so the frame extends 3 pixels past w and h on every side.
     */
    private static void window(GuiGraphicsExtractor g, int wx, int wy, int w, int h) {
        g.fill(wx - 3, wy - 3, wx + w + 3, wy + h + 3, Theme.frame0());
        g.fill(wx - 2, wy - 2, wx + w + 2, wy + h + 2, Theme.frame1());
        g.fill(wx - 1, wy - 1, wx + w + 1, wy + h + 1, Theme.frame2());
        g.fill(wx, wy, wx + w, wy + h, Theme.paper());
    }

    public void draw(GuiGraphicsExtractor g) {
        window(g, x, y, SIZE, SIZE);
        // An offset of 7 centres the 24-pixel flag horizontally in the 38-pixel frame, since (38 -
        // 24) / 2 = 7.
        int fx = x + 7, fy = y + 7;
        g.blit(RenderPipelines.GUI_TEXTURED, flag(Lang.current()), fx, fy, 0f, 0f, FLAG_W, FLAG_H, FLAG_W, FLAG_H);
        // strzałka pod flagą: zwinięty ▼ (wierzchołek na dole), rozwinięty ▲ (wierzchołek na górze)
        int ax = x + 19, ay = y + SIZE - 12, dark = 0xFF373737;
        // The arrow is three rows high, starts at y + 26 and is centred on x + 19, just under the
        // flag.
        if (open) {
            g.fill(ax, ay, ax + 1, ay + 1, dark);                // wierzchołek
            g.fill(ax - 1, ay + 1, ax + 2, ay + 2, dark);
            g.fill(ax - 2, ay + 2, ax + 3, ay + 3, dark);        // krawędź
        } else {
            g.fill(ax - 2, ay, ax + 3, ay + 1, dark);            // krawędź
            g.fill(ax - 1, ay + 1, ax + 2, ay + 2, dark);
            g.fill(ax, ay + 2, ax + 1, ay + 3, dark);            // wierzchołek
        }
        if (open) {
            for (int k = 0; k < items.size(); k++) {
                int iy = itemY(k);
                window(g, x, iy, SIZE, ITEM_H);
                // iy + 5 centres the 16-pixel flag vertically in the 26-pixel entry, since (26 -
                // 16) / 2 = 5.
                g.blit(RenderPipelines.GUI_TEXTURED, flag(items.get(k)), fx, iy + 5, 0f, 0f, FLAG_W, FLAG_H, FLAG_W, FLAG_H);
            }
        }
    }
}
