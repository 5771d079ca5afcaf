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
 * Draws the equipped papal hat on the player's head. The item model renders
 * in the HEAD display context, anchored to the head part's own transform so
 * it follows the head's movement, shifted and scaled up by 30%.
 */
public class PapalHatLayer<M extends EntityModel<AvatarRenderState>> extends RenderLayer<AvatarRenderState, M> {

	private static final float HAT_SCALE = 1.3F;
	private static final float SINK_PX = 3.0F;
	private static final float CENTER_Y = 0.9625F;

	public PapalHatLayer(RenderLayerParent<AvatarRenderState, M> parent) {
		super(parent);
	}

	@Override
	public void submit(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, int lightCoords, AvatarRenderState state, float yRot, float xRot) {
		Minecraft mc = Minecraft.getInstance();
		if (mc.level == null) return;
		if (!(mc.level.getEntity(state.id) instanceof Player player)) return;
		// The hat comes from its own HAT_SLOT attachment, not from an outfit slot.
		ItemStack stack = PapalHatContainer.stackOf(player);
		if (!stack.is(Ixtarex.PAPAL_HAT)) return;

		ItemStackRenderState renderState = new ItemStackRenderState();
		// A fresh render state is made on every call, seeded with the entity id.
		mc.getItemModelResolver().updateForTopItem(renderState, stack, ItemDisplayContext.HEAD, mc.level, null, state.id);
		if (renderState.isEmpty()) return;

		poseStack.pushPose();
		this.getParentModel().root().getChild("head").translateAndRotate(poseStack);
		// This shifts 0.9625 block (15.4 px) along the head's -Y. Because it comes before the
		// scale, the shift is not multiplied by HAT_SCALE.
		poseStack.translate(0.0F, -CENTER_Y, 0.0F);
		poseStack.mulPose(new Matrix4f().rotationY((float) Math.PI)); // turn the model around
		// Together with the turn, item point (1, 1, 1) lands at (-1.3, -1.3, 1.3) in head space.
		poseStack.scale(HAT_SCALE, -HAT_SCALE, -HAT_SCALE); // scale up and flip Y and Z
		renderState.submit(poseStack, submitNodeCollector, lightCoords, OverlayTexture.NO_OVERLAY, 0);
		poseStack.popPose();
	}
}
