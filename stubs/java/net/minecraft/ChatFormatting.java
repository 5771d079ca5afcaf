// Stand-in of the host for this project: chat colours and formats.
package net.minecraft;

public enum ChatFormatting {
	DARK_GREEN(0x00AA00), DARK_RED(0xAA0000), GOLD(0xFFAA00), GRAY(0xAAAAAA), GREEN(0x55FF55),
	LIGHT_PURPLE(0xFF55FF), RED(0xFF5555), WHITE(0xFFFFFF), BOLD(null);

	private final Integer color;

	ChatFormatting(Integer color) {
		this.color = color;
	}

	public Integer getColor() {
		return color;
	}
}
