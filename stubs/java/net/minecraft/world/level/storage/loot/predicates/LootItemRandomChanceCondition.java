// Stand-in of the host for this project: a loot condition passing with a fixed chance.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.world.level.storage.loot.LootContext;

public record LootItemRandomChanceCondition(float probability) implements LootItemCondition {
	public static LootItemRandomChanceCondition randomChance(float probability) {
		return new LootItemRandomChanceCondition(probability);
	}

	@Override
	public boolean test(LootContext context) {
		return context.random().nextFloat() < probability;
	}
}
