// Stand-in of the host for this project: an enchantment, a data-pack entry.
package net.minecraft.world.item.enchantment;

public record Enchantment(int maxLevel) {
}
