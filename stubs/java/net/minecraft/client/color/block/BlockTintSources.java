// Stand-in of the host for this project: the plain tint sources.
package net.minecraft.client.color.block;

public final class BlockTintSources {
	private BlockTintSources() {}

	public static BlockTintSource constant(int argb) {
		return () -> argb;
	}
}
