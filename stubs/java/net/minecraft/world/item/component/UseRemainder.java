// Stand-in of the host for this project: what an item turns into once used up (usingConvertsTo).
package net.minecraft.world.item.component;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;

public record UseRemainder(ItemStack convertInto) {
	public UseRemainder(ItemStackTemplate template) {
		this(template.create());
	}

	/**
	 * After use: an emptied stack becomes the remainder; otherwise the remainder goes to the
	 * player's inventory (infinite-material players get none).
	 */
	public ItemStack convertIntoRemainder(ItemStack stack, int countBefore, boolean infiniteMaterials, LivingEntity user) {
		if (infiniteMaterials) return stack;
		if (stack.getCount() >= countBefore) return stack;
		ItemStack remainder = convertInto.copy();
		if (stack.isEmpty()) return remainder;
		if (user instanceof Player player) player.getInventory().placeItemBackInInventory(remainder);
		return stack;
	}
}
