// Stand-in of the host for this project: the overlay texture coordinates (no damage flash).
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
	public static final int NO_OVERLAY = 0xA0000;

	private OverlayTexture() {}
}
