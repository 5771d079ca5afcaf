package pl.ixtarex;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

/** The mortar's screen: the ingredient slot on the left, the bowl slot on the right. */
public class MortarScreen extends AbstractContainerScreen<MortarMenu> {
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath(
            "ixtarex", "textures/gui/container/mortar.png");

    public MortarScreen(MortarMenu menu, Inventory inventory, Component title) {
        // GUI image size 176 by 166 pixels; the inventory rows start at 84, so the inventory label
        // keeps its default row 72.
        super(menu, inventory, title, 176, 166);
        // Centres the title over the image.
        titleLabelX = (imageWidth - font.width(this.title)) / 2;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractBackground(graphics, mouseX, mouseY, delta);
        graphics.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, leftPos, topPos, 0, 0,
                imageWidth, imageHeight, 256, 256);
    }
}
