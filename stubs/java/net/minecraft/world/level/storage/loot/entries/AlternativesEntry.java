// Stand-in of the host for this project: a loot entry giving its first child whose conditions pass.
package net.minecraft.world.level.storage.loot.entries;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class AlternativesEntry extends LootPoolEntryContainer {
	private final List<LootPoolEntryContainer> children;

	AlternativesEntry(List<LootPoolEntryContainer> children, List<LootItemCondition> conditions) {
		super(conditions);
		this.children = children;
	}

	@Override
	public boolean expand(LootContext context, Consumer<LootItem> out) {
		if (!canRun(context)) return false;
		for (LootPoolEntryContainer child : children) if (child.expand(context, out)) return true;
		return false;
	}
}
