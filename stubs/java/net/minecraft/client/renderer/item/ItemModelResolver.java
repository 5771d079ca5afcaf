// Stand-in of the host for this project: resolves a stack's model into a render state (here: keeps the stack and context).
package net.minecraft.client.renderer.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemModelResolver {
	public void updateForTopItem(ItemStackRenderState state, ItemStack stack, ItemDisplayContext context, Level level, LivingEntity owner, int seed) {
		state.clear();
		if (stack.isEmpty())
			return;
		state.stack = stack.copy();
		state.displayContext = context;
	}
}
