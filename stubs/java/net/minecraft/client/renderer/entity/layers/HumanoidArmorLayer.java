// Stand-in of the host for this project: the game's humanoid armour layer: submits the worn head, chest, legs and feet stacks (recorded as "armor").
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class HumanoidArmorLayer<S extends HumanoidRenderState, M extends EntityModel<S>> extends RenderLayer<S, M> {
	public HumanoidArmorLayer(RenderLayerParent<S, M> renderer) {
		super(renderer);
	}

	@Override
	public void submit(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, int lightCoords, S state, float yRot, float xRot) {
		for (ItemStack stack : new ItemStack[] {state.chestEquipment, state.legsEquipment, state.feetEquipment, state.headEquipment})
			if (!stack.isEmpty())
				submitNodeCollector.submit("armor", stack, ItemDisplayContext.NONE, poseStack.pose(), lightCoords);
	}
}
