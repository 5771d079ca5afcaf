// Stand-in of the host for this project: what applied bone meal to a block.
package net.minecraft.world.level.block;

public enum BonemealSource {
	BONE_MEAL_ITEM
}
