/*
 * Lets the player move four small windows of the guide interface around a mock of the guide frame.
 * Each window's position is a default derived from the centred frame plus an offset stored in
 * Theme. The posX and posY methods clamp that sum to the screen. The place method turns a drop
 * point back into a clamped offset, writes it to the matching Theme fields and saves. The
 * mouseClicked method alternates between picking a window up and dropping it, while
 * extractBackground draws the frame, placeholder cells and resting windows, with the held window
 * following the cursor.
 */
package pl.ixtarex;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/**
 * Unified layout editor: pick up any window (guide, palette, exit,
 * changelog) with one click and drop it with the next, anywhere on screen.
 */
public class IxtarexLayoutScreen extends Screen {

    /**
     * Side length in pixels of each movable window square.
     */
    private static final int S = 38;
    private static final Identifier PALETTE = Identifier.fromNamespaceAndPath(
            "ixtarex", "textures/gui/guide/palette.png");
    private static final Identifier GUIDE = Identifier.fromNamespaceAndPath(
            "ixtarex", "textures/item/ixtarex_guide.png");
    private static final Identifier CHANGELOG = Identifier.fromNamespaceAndPath(
            "ixtarex", "textures/gui/guide/changelog.png");

    private int left;
    private int top;
    /**
     * Index of the window attached to the cursor, or -1 when none is held.
     */
    private int held = -1; // 0 guide, 1 palette, 2 exit, 3 changelog

    public IxtarexLayoutScreen() {
        super(Component.literal(Lang.text("gui.ixtarex.ui.layout_editor", "Layout editor")));
    }

    // Default resting position of each window, relative to the GUI frame.
    private int defX(int w) {
        return switch (w) {
            // The window's left edge sits S+9 = 47 px left of the frame: its width plus three 3 px
            // gaps.
            case 0 -> left - S - 3 - 3 - 3;     // guide: left of the frame
            // Exit starts 9 px right of the frame's right edge.
            case 2 -> left + IxtarexGuideScreen.W + 3 + 3 + 3;   // exit: right of the frame
            default -> left - S - 3 - 3 - 3;    // palette and changelog: left of the frame
        };
    }

    private int defY(int w) {
        // Guide and exit sit at top. Palette sits at top+48 (one window plus a 10 px gap) and
        // changelog at top+96.
        return w == 1 ? top + S + 10 : w == 3 ? top + 2 * S + 20 : top;
    }

    private int offX(int w) {
        // Any index other than 0, 1 or 3 maps to the exit offsets. The same fallback applies in
        // offY and place.
        return w == 0 ? Theme.guideDx
                : w == 1 ? Theme.custDx
                : w == 3 ? Theme.chgDx : Theme.exitDx;
    }

    private int offY(int w) {
        return w == 0 ? Theme.guideDy
                : w == 1 ? Theme.custDy
                : w == 3 ? Theme.chgDy : Theme.exitDy;
    }

    private int posX(int w) {
        // Keeps the window at least 2 px inside the screen. If the screen is narrower than S+4,
        // the min result falls below 2 and max returns 2.
        return Math.max(2, Math.min(this.width - S - 2, defX(w) + offX(w)));
    }

    private int posY(int w) {
        return Math.max(2, Math.min(this.height - S - 2, defY(w) + offY(w)));
    }

    /**
     * The drop point is clamped first, so the stored offset is never larger than the on-screen
     * position allows. For example, with left 100 the guide default is x 53, so a drop at x 20
     * stores dx -33 before clampOffset.
     */
    private void place(int w, int x, int y) {
        x = Math.max(2, Math.min(this.width - S - 2, x));
        y = Math.max(2, Math.min(this.height - S - 2, y));
        int dx = Theme.clampOffset(x - defX(w));
        int dy = Theme.clampOffset(y - defY(w));
        if (w == 0) {
            Theme.guideDx = dx; Theme.guideDy = dy;
        } else if (w == 1) {
            Theme.custDx = dx; Theme.custDy = dy;
        } else if (w == 3) {
            Theme.chgDx = dx; Theme.chgDy = dy;
        } else {
            Theme.exitDx = dx; Theme.exitDy = dy;
        }
        // Persists immediately so the new position outlives the screen.
        Theme.save();
    }

    @Override
    protected void init() {
        // Centred the same way as the guide frame, so the defaults here match where the windows
        // appear there.
        left = (this.width - IxtarexGuideScreen.W) / 2;
        top = (this.height - IxtarexGuideScreen.H) / 2;
        this.addRenderableWidget(Button.builder(Component.literal("<"),
                        b -> IxtarexGuideScreen.show(new IxtarexCustomScreen()))
                .bounds(6, 6, 22, 20).build());
        this.addRenderableWidget(Button.builder(Component.literal(
                Lang.text("gui.ixtarex.ui.reset_positions", "Reset positions")), b -> {
                    // Clearing held stops a picked-up window from being dropped with a stale reset
                    // offset on the next click.
                    Theme.resetWindows();
                    Theme.save();
                    held = -1;
                })
                .bounds(this.width / 2 - 55, this.height - 26, 110, 20).build());
        Component hint = Component.literal(
                        Lang.text("gui.ixtarex.ui.layout_hint",
                                "Click a window to pick it up, click again to drop it."))
                .withStyle(Theme.dimStyle());
        this.addRenderableWidget(new StringWidget(
                (this.width - this.font.width(hint)) / 2, 12, this.font.width(hint), 10, hint, this.font));
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent e, boolean dbl) {
        // Widgets take the click first, so clicking a button never picks up or drops a window.
        if (super.mouseClicked(e, dbl)) return true;
        int mx = (int) e.x(), my = (int) e.y();
        if (held >= 0) {
            // Drops the window centred on the cursor, matching the ghost drawn at mouse minus S/2.
            place(held, mx - S / 2, my - S / 2);
            held = -1;
            return true;
        }
        // Windows are drawn 0 to 3, so later ones are on top. Testing 3 down to 0 picks the
        // topmost window under the cursor.
        for (int w = 3; w >= 0; w--) {
            int px = posX(w), py = posY(w);
            if (mx >= px && mx < px + S && my >= py && my < py + S) {
                held = w;
                return true;
            }
        }
        return false;
    }

    private void windowBox(GuiGraphicsExtractor g, int w, int x, int y, boolean dragging) {
        g.fill(x - 3, y - 3, x + S + 3, y + S + 3, Theme.frame0());
        g.fill(x - 2, y - 2, x + S + 2, y + S + 2, Theme.frame1());
        g.fill(x - 1, y - 1, x + S + 1, y + S + 1, Theme.frame2());
        g.fill(x, y, x + S, y + S, Theme.paper());
        int ix = x + 3, iy = y + 3;
        if (w == 0) {
            // The guide and palette icons come from a 16x16 source drawn into a 32x32 area. The
            // changelog texture is used at 32x32.
            g.blit(RenderPipelines.GUI_TEXTURED, GUIDE, ix, iy, 0, 0, 32, 32, 16, 16, 16, 16);
        } else if (w == 1) {
            g.blit(RenderPipelines.GUI_TEXTURED, PALETTE, ix, iy, 0, 0, 32, 32, 16, 16, 16, 16);
        } else if (w == 3) {
            g.blit(RenderPipelines.GUI_TEXTURED, CHANGELOG, ix, iy, 0, 0, 32, 32, 32, 32, 32, 32);
        } else {
            // The exit icon is a red X made of two diagonals of 2x2 squares, 22 steps each from
            // x+8 to x+31.
            for (int k = 0; k < 22; k++) {
                g.fill(x + 8 + k, y + 8 + k, x + 10 + k, y + 10 + k, 0xFFD02020);
                g.fill(x + 8 + 21 - k, y + 8 + k, x + 10 + 21 - k, y + 10 + k, 0xFFD02020);
            }
        }
        if (dragging) {
            g.fill(x, y, x + S, y + S, 0x40FFFFFF); // translucent white ghost while moving
        }
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(g, mouseX, mouseY, partialTick);
        int x = this.left, y = this.top, w = IxtarexGuideScreen.W, h = IxtarexGuideScreen.H;
        g.fill(x - 3, y - 3, x + w + 3, y + h + 3, Theme.frame0());
        g.fill(x - 2, y - 2, x + w + 2, y + h + 2, Theme.frame1());
        g.fill(x - 1, y - 1, x + w + 1, y + h + 1, Theme.frame2());
        g.fill(x, y, x + w, y + h, Theme.paper());
        g.fill(x + 3, y + 3, x + w - 3, y + h - 3, Theme.paper2());
        g.fill(x + 4, y + 4, x + w - 4, y + h - 4, Theme.paper());
        // Decorative placeholder cells.
        for (int i = 0; i < 6; i++) {
            // Six placeholder cells in a 3x2 grid with a 94 px horizontal and 70 px vertical
            // pitch.
            int cx = x + 14 + (i % 3) * 94, cy = y + 52 + (i / 3) * 70;
            g.fill(cx, cy, cx + 92, cy + 66, Theme.row());
        }
        for (int w2 = 0; w2 < 4; w2++) {
            // The held window is skipped here and drawn last at the cursor, so it appears above
            // the others.
            if (w2 != held) windowBox(g, w2, posX(w2), posY(w2), false);
        }
        if (held >= 0) windowBox(g, held, mouseX - S / 2, mouseY - S / 2, true);
    }
}
