// Stand-in of the host for this project: a loot entry giving one item, with a weight, then its functions.
package net.minecraft.world.level.storage.loot.entries;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/**
 * Offers itself to the pool when its conditions pass; the stack it then creates goes through its
 * functions in order.
 */
public class LootItem extends LootPoolEntryContainer {
	private final Item item;
	private final int weight;
	private final List<LootItemFunction> functions;

	LootItem(Item item, int weight, List<LootItemCondition> conditions, List<LootItemFunction> functions) {
		super(conditions);
		this.item = item;
		this.weight = weight;
		this.functions = functions;
	}

	public static Builder lootTableItem(ItemLike item) {
		return new Builder(item.asItem());
	}

	public int weight() {
		return weight;
	}

	@Override
	public boolean expand(LootContext context, Consumer<LootItem> out) {
		if (!canRun(context)) return false;
		out.accept(this);
		return true;
	}

	public ItemStack createItemStack(LootContext context) {
		ItemStack stack = new ItemStack(item);
		for (LootItemFunction function : functions) stack = function.apply(stack, context);
		return stack;
	}

	public static class Builder {
		private final Item item;
		private int weight = 1;

		Builder(Item item) {
			this.item = item;
		}

		public Builder setWeight(int weight) {
			this.weight = weight;
			return this;
		}

		public LootItem build() {
			return new LootItem(item, weight, List.of(), List.of());
		}
	}
}
