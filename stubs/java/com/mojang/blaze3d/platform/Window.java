// Stand-in of the host for this project: the game window's GUI-scaled size, fixed.
package com.mojang.blaze3d.platform;

public class Window {
	private int width = 480, height = 270;

	public int getGuiScaledWidth() {
		return width;
	}

	public int getGuiScaledHeight() {
		return height;
	}

}
