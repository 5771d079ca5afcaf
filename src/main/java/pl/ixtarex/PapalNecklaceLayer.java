/*
 * Renders the necklace held in a player's neck outfit slot. submit finds the live Player behind
 * the render state by its id and reads that slot. It then resolves the item model in the HEAD
 * display context and submits it under the body part's pose, turned half a turn and flipped on Y
 * and Z.
 */
package pl.ixtarex;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;

/**
 * Draws the equipped papal necklace on the player's body. It is anchored to
 * the body part's own transform, so it follows torso movement.
 */
public class PapalNecklaceLayer<M extends EntityModel<AvatarRenderState>> extends RenderLayer<AvatarRenderState, M> {

	public PapalNecklaceLayer(RenderLayerParent<AvatarRenderState, M> parent) {
		super(parent);
	}

	@Override
	public void submit(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, int lightCoords, AvatarRenderState state, float yRot, float xRot) {
		Minecraft mc = Minecraft.getInstance();
		if (mc.level == null) return;
		// The render state carries only an entity id, so with no loaded level or no Player under
		// that id there is no outfit to read.
		if (!(mc.level.getEntity(state.id) instanceof Player player)) return;
		ItemStack stack = PapalOutfitContainer.stackOf(player, Ixtarex.OUTFIT_NECK);
		// An empty neck slot, or any other item in it, draws nothing.
		if (!stack.is(Ixtarex.PAPAL_NECKLACE)) return;

		ItemStackRenderState renderState = new ItemStackRenderState();
		mc.getItemModelResolver().updateForTopItem(renderState, stack, ItemDisplayContext.HEAD, mc.level, null, state.id);
		if (renderState.isEmpty()) return;

		poseStack.pushPose();
		// The body transform goes first, so the turn and flip below act in the body's local space.
		this.getParentModel().root().getChild("body").translateAndRotate(poseStack);
		poseStack.mulPose(new Matrix4f().rotationY((float) Math.PI)); // turn the model around
		poseStack.scale(1.0F, -1.0F, -1.0F); // flip Y and Z
		renderState.submit(poseStack, submitNodeCollector, lightCoords, OverlayTexture.NO_OVERLAY, 0);
		poseStack.popPose();
	}
}
