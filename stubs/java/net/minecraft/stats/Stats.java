// Stand-in of the host for this project: the vanilla stat types the mod reads.
package net.minecraft.stats;

import net.minecraft.world.item.Item;

public final class Stats {
	public static final StatType<Item> ITEM_CRAFTED = new StatType<>();
	public static final StatType<Item> ITEM_USED = new StatType<>();

	private Stats() {}
}
