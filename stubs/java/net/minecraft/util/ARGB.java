// Stand-in of the host for this project: packed ARGB colour helpers.
package net.minecraft.util;

public final class ARGB {
	private ARGB() {}

	public static int opaque(int rgb) {
		return 0xFF000000 | rgb;
	}
}
