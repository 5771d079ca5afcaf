// Stand-in of the host for this project: where a block's tint colour comes from.
package net.minecraft.client.color.block;

@FunctionalInterface
public interface BlockTintSource {
	int color();
}
