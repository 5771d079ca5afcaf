// Stand-in of the host for this project: the block-breaking overlay handed to block entity renderers.
package net.minecraft.client.renderer.feature;

public class ModelFeatureRenderer {
	public record CrumblingOverlay(int progress) {}
}
