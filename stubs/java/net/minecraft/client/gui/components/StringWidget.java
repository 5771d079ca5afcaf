// Stand-in of the host for this project: a line of text as a widget (drawing recorded).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class StringWidget extends AbstractWidget {
	private final Font font;

	public StringWidget(int x, int y, int width, int height, Component message, Font font) {
		super(x, y, width, height, message);
		this.font = font;
		this.active = false;
	}

	public StringWidget(Component message, Font font) {
		this(0, 0, font.width(message), font.lineHeight, message, font);
	}

	@Override
	protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		Integer rgb = getMessage().getStyle().getColor();
		graphics.text(font, getMessage(), getX(), getY() + (height - font.lineHeight + 1) / 2,
				rgb == null ? 0xFFFFFFFF : 0xFF000000 | rgb);
	}
}
