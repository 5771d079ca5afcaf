// Stand-in of the host for this project: a screen over a menu: its image, slots, labels; clicks on slots go to the menu.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
	protected final T menu;
	protected final Component playerInventoryTitle;
	protected int imageWidth, imageHeight;
	protected int leftPos, topPos;
	protected int titleLabelX, titleLabelY;
	protected int inventoryLabelX, inventoryLabelY;

	protected AbstractContainerScreen(T menu, Inventory inventory, Component title, int imageWidth, int imageHeight) {
		super(title);
		this.menu = menu;
		this.playerInventoryTitle = Component.translatable("container.inventory");
		this.imageWidth = imageWidth;
		this.imageHeight = imageHeight;
		this.titleLabelX = 8;
		this.titleLabelY = 6;
		this.inventoryLabelX = 8;
		this.inventoryLabelY = imageHeight - 94;
	}

	@Override
	protected void init() {
		leftPos = (width - imageWidth) / 2;
		topPos = (height - imageHeight) / 2;
	}

	/** Background and widgets, then each active slot's stack, then the labels. */
	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		super.extractRenderState(graphics, mouseX, mouseY, partialTick);
		for (Slot slot : menu.slots)
			if (slot.isActive() && !slot.getItem().isEmpty())
				graphics.item(slot.getItem(), leftPos + slot.x, topPos + slot.y);
		extractLabels(graphics, mouseX, mouseY);
	}

	protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
		graphics.text(font, title, leftPos + titleLabelX, topPos + titleLabelY, 0xFF404040);
		graphics.text(font, playerInventoryTitle, leftPos + inventoryLabelX, topPos + inventoryLabelY, 0xFF404040);
	}

	/** The slot under the mouse (16x16 from its corner), or null. */
	protected Slot getHoveredSlot(double mouseX, double mouseY) {
		for (Slot slot : menu.slots) {
			double x = mouseX - leftPos - slot.x, y = mouseY - topPos - slot.y;
			if (slot.isActive() && x >= 0 && y >= 0 && x < 16 && y < 16)
				return slot;
		}
		return null;
	}

	/**
	 * Widgets first; then a slot under the mouse is clicked (shift-free PICKUP), or a click
	 * outside the image drops the carried stack (slot -999).
	 */
	@Override
	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		if (super.mouseClicked(event, doubleClick))
			return true;
		Slot slot = getHoveredSlot(event.x(), event.y());
		if (slot != null)
			slotClicked(slot.index, event.button(), ClickType.PICKUP);
		else if (hasClickedOutside(event.x(), event.y(), leftPos, topPos))
			slotClicked(-999, event.button(), ClickType.PICKUP);
		else
			return false;
		return true;
	}

	protected void slotClicked(int slotId, int button, ClickType type) {
		menu.clicked(slotId, button, type, minecraft.player);
	}

	protected boolean hasClickedOutside(double mouseX, double mouseY, int left, int top) {
		return mouseX < left || mouseY < top || mouseX >= left + imageWidth || mouseY >= top + imageHeight;
	}

	@Override
	public boolean isPauseScreen() {
		return false;
	}

	/** Closing the screen closes the player's menu too. */
	@Override
	public void onClose() {
		if (minecraft.player != null)
			minecraft.player.closeContainer();
		super.onClose();
	}
}
