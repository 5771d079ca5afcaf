// Stand-in of the host for this project: where an item model is shown (its display transform).
package net.minecraft.world.item;

public enum ItemDisplayContext {
	NONE, HEAD, FIXED
}
