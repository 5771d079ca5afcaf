// Stand-in of the host for this project: a button drawn as a sprite (recorded), optionally without its label.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class SpriteIconButton extends Button {
	public final Identifier sprite;
	private final int spriteWidth, spriteHeight;
	private final boolean iconOnly;

	protected SpriteIconButton(int width, int height, Component message, OnPress onPress, Identifier sprite, int spriteWidth, int spriteHeight, boolean iconOnly) {
		super(0, 0, width, height, message, onPress);
		this.sprite = sprite;
		this.spriteWidth = spriteWidth;
		this.spriteHeight = spriteHeight;
		this.iconOnly = iconOnly;
	}

	public static Builder builder(Component message, OnPress onPress, boolean iconOnly) {
		return new Builder(message, onPress, iconOnly);
	}

	/**
	 * Both kinds centre the sprite over the whole box here, even over the label; in Minecraft the
	 * labelled kind draws its icon beside the text.
	 */
	@Override
	protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		if (iconOnly)
			graphics.fill(getX(), getY(), getX() + width, getY() + height, active ? 0xFF6F6F6F : 0xFF2F2F2F);
		else
			super.extractWidgetRenderState(graphics, mouseX, mouseY, partialTick);
		graphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite, getX() + (width - spriteWidth) / 2,
				getY() + (height - spriteHeight) / 2, spriteWidth, spriteHeight);
	}

	public static class Builder {
		private final Component message;
		private final OnPress onPress;
		private final boolean iconOnly;
		private int width = 150, height = 20;
		private Identifier sprite;
		private int spriteWidth, spriteHeight;

		public Builder(Component message, OnPress onPress, boolean iconOnly) {
			this.message = message;
			this.onPress = onPress;
			this.iconOnly = iconOnly;
		}

		public Builder width(int width) {
			this.width = width;
			return this;
		}

		public Builder size(int width, int height) {
			this.width = width;
			this.height = height;
			return this;
		}

		public Builder sprite(Identifier sprite, int width, int height) {
			this.sprite = sprite;
			this.spriteWidth = width;
			this.spriteHeight = height;
			return this;
		}

		/**
		 * No sprite is required before building here; Minecraft's builder throws an
		 * IllegalStateException when sprite was never set.
		 */
		public SpriteIconButton build() {
			return new SpriteIconButton(width, height, message, onPress, sprite, spriteWidth, spriteHeight, iconOnly);
		}
	}
}
