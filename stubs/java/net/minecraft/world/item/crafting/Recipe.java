// Stand-in of the host for this project: a data-pack recipe that matches an input in a level.
package net.minecraft.world.item.crafting;

import net.minecraft.world.level.Level;

public interface Recipe<I> {
	boolean matches(I input, Level level);
}
