// Stand-in of the host for this project: a text style (colour, bold, strikethrough); unset parts are null.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class Style {
	public static final Style EMPTY = new Style(null, null, null);
	private final Integer color;
	private final Boolean bold;
	private final Boolean strikethrough;

	private Style(Integer color, Boolean bold, Boolean strikethrough) {
		this.color = color;
		this.bold = bold;
		this.strikethrough = strikethrough;
	}

	public Integer getColor() {
		return color;
	}

	public Style withColor(int rgb) {
		return new Style(rgb & 0xFFFFFF, bold, strikethrough);
	}

	public Style withBold(boolean b) {
		return new Style(color, b, strikethrough);
	}

	public Style withStrikethrough(boolean b) {
		return new Style(color, bold, b);
	}

	public Style applyFormat(ChatFormatting f) {
		if (f == ChatFormatting.BOLD)
			return withBold(true);
		return f.getColor() != null ? withColor(f.getColor()) : this;
	}

	/** This style over a parent: parts set here win, unset parts come from the parent. */
	public Style applyTo(Style parent) {
		return new Style(color != null ? color : parent.color, bold != null ? bold : parent.bold,
				strikethrough != null ? strikethrough : parent.strikethrough);
	}
}
