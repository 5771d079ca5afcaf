// Stand-in of the host for this project: a living entity's renderer: a model and its layers, submitted in order.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState, M extends EntityModel<? super S>> implements RenderLayerParent<S, M> {
	protected final M model;
	public final List<RenderLayer<S, M>> layers = new ArrayList<>();

	protected LivingEntityRenderer(M model) {
		this.model = model;
	}

	@Override
	public M getModel() {
		return model;
	}

	public boolean addLayer(RenderLayer<S, M> layer) {
		return layers.add(layer);
	}

	public abstract S createRenderState();

	public abstract void extractRenderState(T entity, S state, float partialTick);

	/** Every layer in order, at the entity's light. */
	public void submit(S state, PoseStack poseStack, SubmitNodeCollector collector) {
		for (RenderLayer<S, M> layer : layers)
			layer.submit(poseStack, collector, state.lightCoords, state, state.yRot, state.xRot);
	}
}
