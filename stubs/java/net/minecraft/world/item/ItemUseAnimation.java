// Stand-in of the host for this project: how using an item looks.
package net.minecraft.world.item;

public enum ItemUseAnimation {
	NONE, EAT, DRINK
}
