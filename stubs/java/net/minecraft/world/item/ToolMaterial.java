// Stand-in of the host for this project: a tool tier: durability, speed, damage bonus, enchantability.
package net.minecraft.world.item;

public record ToolMaterial(int durability, float speed, float attackDamageBonus, int enchantmentValue) {
	public static final ToolMaterial GOLD = new ToolMaterial(32, 12.0F, 0.0F, 22);
}
