// Stand-in of the host for this project: a description of a stack, made into a new stack on demand.
package net.minecraft.world.item;

public record ItemStackTemplate(Item item) {
	public ItemStack create() {
		return new ItemStack(item);
	}
}
