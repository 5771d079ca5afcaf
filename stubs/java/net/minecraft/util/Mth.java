// Stand-in of the host for this project: the game's small math helpers.
package net.minecraft.util;

public final class Mth {
	private Mth() {
	}

	public static int floor(double v) {
		return (int) Math.floor(v);
	}

	public static int clamp(int v, int min, int max) {
		return Math.min(Math.max(v, min), max);
	}

	public static float clamp(float v, float min, float max) {
		return Math.min(Math.max(v, min), max);
	}

	public static double clamp(double v, double min, double max) {
		return Math.min(Math.max(v, min), max);
	}

	/** HSV (each 0 to 1) to 0xRRGGBB. */
	public static int hsvToRgb(float h, float s, float v) {
		return java.awt.Color.HSBtoRGB(h, s, v) & 0xFFFFFF;
	}
}
