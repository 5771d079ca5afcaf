package pl.ixtarex;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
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
 * Draws the papal cope in two parts, both anchored to the body part: the
 * yoke (HEAD display context) and the cloth (NONE display context), which
 * hangs from a pivot behind the body and is tilted by the render state's
 * cape lean and flap values so it moves with the player.
 */
public class PapalCapeLayer<M extends EntityModel<AvatarRenderState>> extends RenderLayer<AvatarRenderState, M> {

	/**
	 * The cloth pivot is 0.2125 block (3.4 px) along the body's +Z.
	 */
	private static final float PIVOT_Z = 0.2125F;

	public PapalCapeLayer(RenderLayerParent<AvatarRenderState, M> parent) {
		super(parent);
	}

	@Override
	public void submit(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, int lightCoords, AvatarRenderState state, float yRot, float xRot) {
		Minecraft mc = Minecraft.getInstance();
		if (mc.level == null) return;
		if (!(mc.level.getEntity(state.id) instanceof Player player)) return;
		ItemStack stack = PapalOutfitContainer.stackOf(player, Ixtarex.OUTFIT_COPE);
		// The cope slot must hold exactly the papal cope, or neither part is drawn.
		if (!stack.is(Ixtarex.PAPAL_COPE)) return;

		ModelPart body = this.getParentModel().root().getChild("body");

		// The yoke, attached rigidly to the body.
		ItemStackRenderState yoke = new ItemStackRenderState();
		mc.getItemModelResolver().updateForTopItem(yoke, stack, ItemDisplayContext.HEAD, mc.level, null, state.id);
		// An empty yoke model skips only the yoke; the cloth is still tried.
		if (!yoke.isEmpty()) {
			poseStack.pushPose();
			body.translateAndRotate(poseStack);
			poseStack.mulPose(new Matrix4f().rotationY((float) Math.PI));
			poseStack.scale(1.0F, -1.0F, -1.0F);
			yoke.submit(poseStack, submitNodeCollector, lightCoords, OverlayTexture.NO_OVERLAY, 0);
			poseStack.popPose();
		}

		// The cloth — hanging from the back, animated with the walk.
		ItemStackRenderState renderState = new ItemStackRenderState();
		// This is the same stack in the NONE context, which draws the cloth rather than the yoke.
		mc.getItemModelResolver().updateForTopItem(renderState, stack, ItemDisplayContext.NONE, mc.level, null, state.id);
		if (renderState.isEmpty()) return;

		poseStack.pushPose();
		body.translateAndRotate(poseStack);
		// Moving to the pivot before rotating makes the cloth swing about that point, not about
		// the body origin.
		poseStack.translate(0.0F, 0.0F, PIVOT_Z);
		// The base tilt is 6°, plus half the lean, plus the flap; for example, lean 20 and flap 4
		// give 6 + 10 + 4 = 20°.
		poseStack.mulPose(new Matrix4f().rotationX((float) Math.toRadians(6.0F + state.capeLean / 2.0F + state.capeFlap)));
		// Half of capeLean2 rolls the cloth about Z and the same amount turns it the other way
		// about Y; for example, 10 gives +5° and -5°.
		poseStack.mulPose(new Matrix4f().rotationZ((float) Math.toRadians(state.capeLean2 / 2.0F)));
		poseStack.mulPose(new Matrix4f().rotationY((float) Math.toRadians(-state.capeLean2 / 2.0F)));
		// The turn and flip come last, so they act in item space after the swing.
		poseStack.mulPose(new Matrix4f().rotationY((float) Math.PI)); // turn the model around
		poseStack.scale(1.0F, -1.0F, -1.0F);
		renderState.submit(poseStack, submitNodeCollector, lightCoords, OverlayTexture.NO_OVERLAY, 0);
		poseStack.popPose();
	}
}
