/*
 * Builds a small fixed-size guide panel that shows one 32px Golden Wafel picture above a centred
 * line reporting its use count. init centres the panel, reads the "golden_wafel_uses" counter (0
 * when there is no player or no entry), and adds the title, the used line, the language picker and
 * the back button as widgets. extractBackground draws the frame and the framed icon slot under
 * them. Both methods use left and top from init, and extractBackground also uses picker, so init
 * must run before drawing.
 */
package pl.ixtarex;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

// Guide entry: the Golden Wafel and how many times it was used. A 32px icon plus the use counter.
public class IxtarexGoldenScreen extends Screen {
    private static final int W = 200;
    private static final int H = 150;
    private static final int ICON = 32;
    /**
     * Unlike the item icons on the other guide screens, this image comes from the gui/guide
     * texture folder.
     */
    private static final Identifier GOLDEN_WAFEL = Identifier.fromNamespaceAndPath("ixtarex",
            "textures/gui/guide/golden_wafel.png");

    private int left;
    private int top;
    private LangPicker picker;

    public IxtarexGoldenScreen() {
        super(Lang.tr("gui.ixtarex.golden.title"));
    }

    @Override
    protected void init() {
        left = (this.width - W) / 2;
        top = (this.height - H) / 2;

        Component title = this.title.copy().withStyle(Theme.titleStyle());
        int tw = this.font.width(title);
        this.addRenderableWidget(new StringWidget(left + (W - tw) / 2, top + 16, tw, 10, title, this.font));

        Map<String, Integer> data = Minecraft.getInstance().player == null ? Map.of()
                : IxtarexStats.all(Minecraft.getInstance().player);
        // Without a player the map is empty, so the count shows 0.
        int uses = data.getOrDefault("golden_wafel_uses", 0);

        // Centered used line under the icon (icon block spans top+46..top+78).
        Component used = Lang.tr("gui.ixtarex.golden.used",
                Component.literal(String.valueOf(uses)).withStyle(Theme.titleStyle()));
        int uw = this.font.width(used);
        // top + 92 leaves a 14px gap below the icon slot, which ends at top + 78.
        this.addRenderableWidget(new StringWidget(left + (W - uw) / 2, top + 92, uw, 10, used, this.font));

        // The picker is 9px right of the panel, clamped to width - 40 so it stays on narrow
        // windows.
        picker = new LangPicker(Math.min(this.width - 38 - 2, left + W + 3 + 3 + 3), top);
        picker.init(b -> this.addRenderableWidget(b), () -> IxtarexGuideScreen.show(new IxtarexGoldenScreen()));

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

        // Horizontally centred: (200 - 32) / 2 puts the icon at x + 84, spanning y + 46 to y + 78.
        int ix = x + (W - ICON) / 2, iy = y + 46;
        // Builds a 2px bevel from grey, dark and grey layers, each 1px smaller, before the picture
        // fills the centre.
        g.fill(ix - 2, iy - 2, ix + ICON + 2, iy + ICON + 2, 0xFF8B8B8B);
        g.fill(ix - 1, iy - 1, ix + ICON + 1, iy + ICON + 1, 0xFF373737);
        g.fill(ix, iy, ix + ICON, iy + ICON, 0xFF8B8B8B);
        // 32px texture blitted directly
        g.blit(RenderPipelines.GUI_TEXTURED, GOLDEN_WAFEL, ix, iy, 0f, 0f, ICON, ICON, ICON, ICON);

        picker.draw(g);
    }
}
