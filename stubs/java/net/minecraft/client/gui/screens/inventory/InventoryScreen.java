// Stand-in of the host for this project: the player's inventory screen (the mod's mixin adds its papal panel).
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.client.renderer.RenderPipelines;

/**
 * Inventory screen; unlike the game's, it draws no player model and adds no recipe book or its
 * button.
 */
public class InventoryScreen extends AbstractContainerScreen<InventoryMenu> {
	private static final Identifier TEXTURE = Identifier.withDefaultNamespace("textures/gui/container/inventory.png");

	public InventoryScreen(Player player) {
		super(player.inventoryMenu, player.getInventory(), Component.translatable("container.crafting"), 176, 166);
		this.titleLabelX = 97;
	}

	@Override
	protected void init() {
		super.init();
	}

	@Override
	public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		graphics.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, leftPos, topPos, 0.0F, 0.0F, imageWidth, imageHeight, 256, 256);
	}

	@Override
	protected boolean hasClickedOutside(double mouseX, double mouseY, int left, int top) {
		return super.hasClickedOutside(mouseX, mouseY, left, top);
	}
}
