package pl.ixtarex.mixin;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.SpriteIconButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.InventoryMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import pl.ixtarex.PapalHatSlot;
import pl.ixtarex.PapalOutfitSlot;
import pl.ixtarex.PapalPanel;

// Papal slot panel on the player inventory screen.
@Mixin(InventoryScreen.class)
public abstract class InventoryScreenMixin extends AbstractContainerScreen<InventoryMenu> {

    /**
     * Present only so the class compiles against AbstractContainerScreen; Mixin does not copy it
     * into InventoryScreen.
     */
    private InventoryScreenMixin(InventoryMenu menu, Inventory inventory, Component title, int w, int h) {
        super(menu, inventory, title, w, h);
    }

    @Unique
    private SpriteIconButton ixtarex$toggle;

    // Button that toggles the panel.
    @Inject(method = "init", at = @At("TAIL"), require = 0)
    private void ixtarex$toggleButton(CallbackInfo ci) {
        // PapalPanel.open is static, so the open or closed state is shared and survives closing
        // and reopening the screen.
        SpriteIconButton toggle = SpriteIconButton.builder(
                        Component.translatable("gui.ixtarex.papal_slots"),
                        b -> PapalPanel.open = !PapalPanel.open, true)
                .width(20)
                .sprite(PapalPanel.SPRITE, 16, 16)
                .build();
        // Positioned relative to leftPos and topPos at every init, so it follows the GUI when the
        // window is resized, and again each frame, as the recipe book moves leftPos without init.
        toggle.setPosition(this.leftPos + 76, this.topPos + 7);
        ixtarex$toggle = toggle;
        toggle.setTooltip(Tooltip.create(Component.translatable("gui.ixtarex.papal_slots")));
        this.addRenderableWidget(toggle);
    }

    // Panel background and a frame around each extra slot, drawn after the screen background.
    @Inject(method = "extractBackground", at = @At("TAIL"), require = 0)
    private void ixtarex$papalPanel(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        ixtarex$toggle.setPosition(this.leftPos + 76, this.topPos + 7);
        if (!PapalPanel.open) {
            return;
        }
        // Both slot columns with a 4px margin.
        int x0 = this.leftPos - 37 - 4;
        // With x0 = leftPos - 41, x1 = leftPos + 1, y0 = topPos + 4 and y1 = topPos + 136, the
        // panel is 42 by 132 pixels.
        int y0 = this.topPos + 8 - 4;
        int x1 = this.leftPos - 19 + 20;
        int y1 = this.topPos + 116 + 20;
        // Order matters, since later fills paint over earlier ones: dark 1px outline, light grey
        // body inside it, then white highlight along the top and left edges.
        graphics.fill(x0 - 1, y0 - 1, x1 + 1, y1 + 1, 0xFF373737);
        graphics.fill(x0, y0, x1, y1, 0xFFC6C6C6);
        graphics.fill(x0, y0, x1 - 1, y0 + 1, 0xFFFFFFFF);
        graphics.fill(x0, y0, x0 + 1, y1 - 1, 0xFFFFFFFF);

        // A frame with an icon at the origin of each slot of the panel.
        ixtarex$frame(graphics, -37, 8, PapalOutfitSlot.ICON_MITRE);
        ixtarex$frame(graphics, -37, 26, PapalOutfitSlot.ICON_PALLIUM);
        ixtarex$frame(graphics, -37, 44, PapalOutfitSlot.ICON_CHASUBLE);
        ixtarex$frame(graphics, -37, 62, PapalOutfitSlot.ICON_COPE);
        ixtarex$frame(graphics, -37, 80, PapalOutfitSlot.ICON_STOLE);
        ixtarex$frame(graphics, -19, 8, PapalHatSlot.ICON);
        ixtarex$frame(graphics, -19, 26, PapalOutfitSlot.ICON_NECK);
        ixtarex$frame(graphics, -19, 44, PapalOutfitSlot.ICON_CHEST);
        ixtarex$frame(graphics, -19, 62, PapalOutfitSlot.ICON_LEGS);
        ixtarex$frame(graphics, -19, 80, PapalOutfitSlot.ICON_FEET);
        ixtarex$frame(graphics, -19, 98, PapalOutfitSlot.ICON_RING);
        ixtarex$frame(graphics, -19, 116, PapalOutfitSlot.ICON_SASH);
    }

    // Frame of one slot with a small icon drawn in it.
    private void ixtarex$frame(GuiGraphicsExtractor graphics, int slotX, int slotY, Identifier icon) {
        int x = this.leftPos + slotX;
        int y = this.topPos + slotY;
        // Dark border from x-1, white square whose last row and column stay visible as a bevel,
        // grey 16x16 interior, then the whole 16x16 icon texture on top.
        graphics.fill(x - 1, y - 1, x + 17, y + 17, 0xFF373737);
        graphics.fill(x, y, x + 17, y + 17, 0xFFFFFFFF);
        graphics.fill(x, y, x + 16, y + 16, 0xFF8B8B8B);
        graphics.blit(RenderPipelines.GUI_TEXTURED, icon, x, y, 0.0F, 0.0F, 16, 16, 16, 16);
    }

    // Clicking the panel does not count as clicking outside the GUI (no dropping items from the cursor).
    @Inject(method = "hasClickedOutside(DDII)Z", at = @At("HEAD"), cancellable = true, require = 0)
    private void ixtarex$insidePanel4(double mouseX, double mouseY, int left, int top, CallbackInfoReturnable<Boolean> cir) {
        if (ixtarex$overPanel(mouseX, mouseY)) {
            // Forces "inside" and skips vanilla; off the panel, vanilla decides as usual.
            cir.setReturnValue(false);
        }
    }

    /**
     * Both signatures are hooked so whichever one the screen class has gets the override; the
     * other is skipped through require = 0.
     */
    @Inject(method = "hasClickedOutside(DDIII)Z", at = @At("HEAD"), cancellable = true, require = 0)
    private void ixtarex$insidePanel5(double mouseX, double mouseY, int left, int top, int button, CallbackInfoReturnable<Boolean> cir) {
        if (ixtarex$overPanel(mouseX, mouseY)) {
            cir.setReturnValue(false);
        }
    }

    /**
     * Bounds must match ixtarex$papalPanel: lower edges inclusive, upper exclusive, like fill. A
     * closed panel never claims a click.
     */
    private boolean ixtarex$overPanel(double mouseX, double mouseY) {
        if (!PapalPanel.open) {
            return false;
        }
        double x0 = this.leftPos - 37 - 4;
        double x1 = this.leftPos - 19 + 20;
        double y0 = this.topPos + 8 - 4;
        double y1 = this.topPos + 116 + 20;
        return mouseX >= x0 && mouseX < x1 && mouseY >= y0 && mouseY < y1;
    }
}
