// Stand-in of the host for this project: a loot condition, tested with the roll's random source.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.util.RandomSource;

public interface LootItemCondition {
	boolean test(RandomSource random);
}
