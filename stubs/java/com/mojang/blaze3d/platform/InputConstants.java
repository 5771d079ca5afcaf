// Stand-in of the host for this project: the key codes of the keys a test presses (the window library's codes).
package com.mojang.blaze3d.platform;

public final class InputConstants {
	public static final int KEY_ESCAPE = 256;
	public static final int KEY_BACKSPACE = 259;
	public static final int KEY_DELETE = 261;

	private InputConstants() {
	}
}
