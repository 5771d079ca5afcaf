// Stand-in of the host for this project: a one-line text field; typed characters and Backspace / Delete change its value at the cursor and call the responder.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.function.Consumer;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
	private final Font font;
	private String value = "";
	/** Where typing goes: the number of characters before it. */
	private int cursor;
	private int maxLength = 32;
	private Component hint;
	private Consumer<String> responder;

	public EditBox(Font font, int x, int y, int width, int height, Component message) {
		super(x, y, width, height, message);
		this.font = font;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;
		cursor = this.value.length();
		if (responder != null)
			responder.accept(this.value);
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	public void setHint(Component hint) {
		this.hint = hint;
	}

	public void setResponder(Consumer<String> responder) {
		this.responder = responder;
	}

	/** A click focuses the box and puts the cursor after the characters left of the click. */
	@Override
	public void onClick(MouseButtonEvent event, boolean doubleClick) {
		setFocused(true);
		cursor = 0;
		while (cursor < value.length() && font.width(value.substring(0, cursor + 1)) <= event.x() - getX() - 4)
			cursor++;
	}

	/** A focused box puts the typed character at the cursor. */
	@Override
	public boolean charTyped(char c) {
		if (!isFocused() || !active)
			return false;
		int at = cursor;
		setValue(value.substring(0, at) + c + value.substring(at));
		cursor = Math.min(at + 1, value.length());
		return true;
	}

	/** A focused box removes the character before the cursor on Backspace, the one after it on Delete. */
	@Override
	public boolean keyPressed(KeyEvent event) {
		if (!isFocused() || !active)
			return false;
		int at;
		if (event.key() == InputConstants.KEY_BACKSPACE)
			at = cursor - 1;
		else if (event.key() == InputConstants.KEY_DELETE)
			at = cursor;
		else
			return false;
		if (at >= 0 && at < value.length()) {
			setValue(value.substring(0, at) + value.substring(at + 1));
			cursor = at;
		}
		return true;
	}

	@Override
	protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		graphics.fill(getX(), getY(), getX() + width, getY() + height, 0xFF000000);
		if (value.isEmpty() && hint != null)
			graphics.text(font, hint, getX() + 4, getY() + (height - 8) / 2, 0xFF707070);
		else
			graphics.text(font, value, getX() + 4, getY() + (height - 8) / 2, 0xFFE0E0E0);
	}
}
