// Stand-in of the host for this project: a few numbered ints a menu shows (progress, flags).
package net.minecraft.world.inventory;

public interface ContainerData {
	int get(int index);

	void set(int index, int value);

	int getCount();
}
