// Stand-in of the host for this project: an item resolved for drawing (the stack and its display context); submit records it.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemStackRenderState {
	ItemStack stack = ItemStack.EMPTY;
	ItemDisplayContext displayContext = ItemDisplayContext.NONE;

	public void clear() {
		stack = ItemStack.EMPTY;
		displayContext = ItemDisplayContext.NONE;
	}

	public boolean isEmpty() {
		return stack.isEmpty();
	}

	public ItemStack stack() {
		return stack;
	}

	public void submit(PoseStack poseStack, SubmitNodeCollector collector, int lightCoords, int overlayCoords, int outlineColor) {
		collector.submit("item", stack, displayContext, poseStack.pose(), lightCoords);
	}
}
