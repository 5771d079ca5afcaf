// Stand-in of the host for this project: the enchantments on a stack, with their levels.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;

public final class ItemEnchantments {
	public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());
	private final Map<Holder<Enchantment>, Integer> levels;

	private ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) {
		this.levels = levels;
	}

	public Set<Holder<Enchantment>> keySet() {
		return levels.keySet();
	}

	public int getLevel(Holder<Enchantment> enchantment) {
		return levels.getOrDefault(enchantment, 0);
	}

	public boolean isEmpty() {
		return levels.isEmpty();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ItemEnchantments e && e.levels.equals(levels);
	}

	@Override
	public int hashCode() {
		return levels.hashCode();
	}

	public static class Mutable {
		private final Map<Holder<Enchantment>, Integer> levels;

		public Mutable(ItemEnchantments from) {
			this.levels = new LinkedHashMap<>(from.levels);
		}

		/** Sets a level; 0 or less removes the enchantment. */
		public void set(Holder<Enchantment> enchantment, int level) {
			// The game caps a set level at 255; this stub stores any positive level as given.
			if (level <= 0) levels.remove(enchantment);
			else levels.put(enchantment, level);
		}

		public ItemEnchantments toImmutable() {
			return new ItemEnchantments(Map.copyOf(levels));
		}
	}
}
