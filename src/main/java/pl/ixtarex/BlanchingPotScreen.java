/*
 * Client screen for the blanching pot that draws the container texture, then one progress bar for
 * each of the six slots, from the menu's synced data. A clock icon shows how long remains, as
 * minutes and seconds, and a red label appears when the menu reports no heat.
 */
package pl.ixtarex;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

public class BlanchingPotScreen extends AbstractContainerScreen<BlanchingPotMenu> {
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath(
            "ixtarex", "textures/gui/container/blanching_pot.png");
    private static final Identifier CLOCK = Identifier.fromNamespaceAndPath(
            "ixtarex", "textures/gui/blanching_clock.png");

    public BlanchingPotScreen(BlanchingPotMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, 176, 166);
        // Centres the title across the 176-pixel-wide image.
        titleLabelX = (imageWidth - font.width(this.title)) / 2;
        inventoryLabelY = 73;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractBackground(graphics, mouseX, mouseY, delta);
        graphics.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, leftPos, topPos, 0, 0,
                imageWidth, imageHeight, 256, 256);

        // One progress bar per slot; the clock shows the time left for the slowest slot.
        int longest = 0;
        for (int i = 0; i < BlanchingPotBlockEntity.SLOTS; i++) {
            int p = menu.progress(i);
            // Bars are 18 pixels apart, starting 34 pixels from the left edge and 54 from the top.
            int bx = leftPos + 34 + i * 18;
            int by = topPos + 54;
            graphics.fill(bx, by, bx + 18, by + 4, 0xFF373737);
            if (p > 0) {
                // Bar width scales progress to at most 16 pixels. For example, 6000 of 12000 ticks
                // gives round(8.0) = 8 pixels.
                int w = Math.min(16, Math.round(16f * p / BlanchingPotBlockEntity.BLANCH_TICKS));
                graphics.fill(bx + 1, by + 1, bx + 1 + w, by + 3, 0xFF7FBF4A);
                // Slots with zero progress are skipped, so the clock tracks the least-advanced
                // slot that has started.
                longest = Math.max(longest, BlanchingPotBlockEntity.BLANCH_TICKS - p);
            }
        }

        graphics.blit(RenderPipelines.GUI_TEXTURED, CLOCK, leftPos + 8, topPos + 17, 0, 0,
                16, 16, 16, 16);
        if (longest > 0) {
            // Ticks are rounded up to whole seconds. For example, 1201 ticks gives (1201 + 19) /
            // 20 = 61 seconds, shown as "1:01".
            int sec = (longest + 19) / 20;
            drawLabel(graphics, "%d:%02d".formatted(sec / 60, sec % 60),
                    leftPos + 6, topPos + 34, 0xFFFFFFFF);
        }
        if (!menu.heated()) {
            drawLabel(graphics, Component.translatable("gui.ixtarex.pot_no_heat").getString(),
                    leftPos + 6, topPos + 61, 0xFFFF7070);
        }
    }

    private void drawLabel(GuiGraphicsExtractor graphics, String text, int x, int y, int color) {
        // Draws a dark box 4 pixels wider than the text and 11 high, with the text inset 2 pixels.
        int w = font.width(text);
        graphics.fill(x, y, x + w + 4, y + 11, 0xFF373737);
        graphics.text(font, text, x + 2, y + 2, color);
    }
}
