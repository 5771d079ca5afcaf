// Stand-in of the host for this project: the kinds of click on a menu slot.
package net.minecraft.world.inventory;

public enum ClickType {
	PICKUP,
	QUICK_MOVE
}
