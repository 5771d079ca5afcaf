package pl.ixtarex;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/** Screen of the stolik, gablota and huge display menus, sized and drawn from the menu's layout. */
public class KremowkaDisplayScreen extends AbstractContainerScreen<KremowkaDisplayMenu> {
    private final DisplayLayout layout;

    public KremowkaDisplayScreen(KremowkaDisplayMenu menu, Inventory inventory, Component title) {
        // GUI image 176 pixels wide; the height comes from the layout (132 for the stolik, 150
        // for the other two).
        super(menu, inventory, title, 176, menu.layout().imageHeight());
        layout = menu.layout();
        // Centres the title over the image.
        titleLabelX = (imageWidth - font.width(this.title)) / 2;
        // The label sits 12 pixels above the inventory rows, as in the vanilla 166-high image
        // (label 72, rows 84).
        inventoryLabelY = layout.inventoryY() - 12;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractBackground(graphics, mouseX, mouseY, delta);
        graphics.blit(RenderPipelines.GUI_TEXTURED, layout.textureId(), leftPos, topPos, 0, 0,
                imageWidth, imageHeight, 256, 256);
    }
}
