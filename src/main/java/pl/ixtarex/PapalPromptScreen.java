package pl.ixtarex;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;

/**
 * The yes/no prompt. On the client it is an ordinary container screen —
 * title, a line of text, two buttons — so it looks like everything else.
 * On the server it is {@link PapalPromptMenu}, which takes no items and
 * insists the hat is worn.
 */
public class PapalPromptScreen extends AbstractContainerScreen<PapalPromptMenu> {
    /**
     * Fits the icon (rows 8 to 40), the title at 44, the question at 62 and the buttons at 84 to
     * 106.
     */
    private static final int H = 116;
    /** The papal hat, 32px square. */
    private static final Identifier ICON =
            Identifier.fromNamespaceAndPath("ixtarex", "textures/gui/papal_hat_icon.png");

    /** Wide enough for the question on its own line. */
    private static int windowWidth() {
        Component q = Component.translatable("gui.ixtarex.papal_prompt.question");
        // Never narrower than 240; a question 300px wide gives 340, leaving 20px on each side.
        return Math.max(240, Minecraft.getInstance().font.width(q) + 40);
    }

    public PapalPromptScreen(PapalPromptMenu menu, Inventory inv, Component title) {
        super(menu, inv, title, windowWidth(), H);
        // No player inventory: centre the title, push the label off-screen.
        this.titleLabelX = (this.imageWidth - this.font.width(this.title)) / 2;
        this.titleLabelY = 44;
        // Moved far off the window so the unused inventory label is never seen.
        this.inventoryLabelY = -10000;
    }

    @Override
    protected void init() {
        super.init();
        Component q = Component.translatable("gui.ixtarex.papal_prompt.question")
                .withStyle(Style.EMPTY.withColor(0x3A2A00));
        int qw = this.font.width(q);
        // The question is centred horizontally, 10px tall, at row 62.
        this.addRenderableWidget(new StringWidget(
                this.leftPos + (this.imageWidth - qw) / 2, this.topPos + 62, qw, 10, q, this.font));

        this.addRenderableWidget(Button.builder(
                        Component.translatable("gui.ixtarex.papal_prompt.yes")
                                .withStyle(ChatFormatting.DARK_GREEN, ChatFormatting.BOLD),
                        b -> this.answer(PapalPromptMenu.BUTTON_YES))
                .bounds(this.leftPos + 24, this.topPos + 84, 90, 22).build());
        // "No" mirrors "yes" from the right edge: at width 240 it spans 126 to 216.
        this.addRenderableWidget(Button.builder(
                        Component.translatable("gui.ixtarex.papal_prompt.no")
                                .withStyle(ChatFormatting.DARK_RED, ChatFormatting.BOLD),
                        b -> this.answer(PapalPromptMenu.BUTTON_NO))
                .bounds(this.leftPos + this.imageWidth - 24 - 90, this.topPos + 84, 90, 22).build());
    }

    private void answer(int button) {
        // With no game mode the click is not sent, but the screen still closes.
        if (this.minecraft != null && this.minecraft.gameMode != null) {
            this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, button);
        }
        this.onClose();
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        // Layered frame, the hat icon, and a scrolling rainbow strip along the top edge.
        int x = this.leftPos, y = this.topPos, W = this.imageWidth;
        // Each fill is drawn over the previous one, so only the outer rims remain visible: a dark
        // 1px edge, a gold 1px band, then the cream body with an inset line 3px in.
        graphics.fill(x - 3, y - 3, x + W + 3, y + H + 3, 0xFF5A3E00);
        graphics.fill(x - 2, y - 2, x + W + 2, y + H + 2, 0xFFFFD23C);
        graphics.fill(x, y, x + W, y + H, 0xFFFFF3C4);
        graphics.fill(x + 3, y + 3, x + W - 3, y + H - 3, 0xFFFBE9A8);
        graphics.fill(x + 4, y + 4, x + W - 4, y + H - 4, 0xFFFFF3C4);
        graphics.blit(RenderPipelines.GUI_TEXTURED, ICON,
                x + (W - 32) / 2, y + 8, 0, 0, 32, 32, 32, 32);
        long t = System.currentTimeMillis();
        // 4px columns; the last one is clipped to the window's right edge.
        for (int i = 0; i < W; i += 4) {
            // The hue shifts by time on a 4 second cycle plus the column's position. At t%4000 =
            // 1000, the middle column gets 0.25 + 0.5 = 0.75.
            int rgb = Mth.hsvToRgb(
                    ((t % 4000L) / 4000f + i / (float) W) % 1f, 0.85f, 1f) & 0xFFFFFF;
            graphics.fill(x + i, y, Math.min(x + i + 4, x + W), y + 4, 0xFF000000 | rgb);
        }
    }
}
