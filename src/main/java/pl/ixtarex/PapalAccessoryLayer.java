package pl.ixtarex;

import com.mojang.blaze3d.vertex.PoseStack;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;

/**
 * Draws one accessory item attached to a body part of the player model.
 * Parameterized by data attachment + item + bone so a single layer class
 * covers several accessories.
 *
 * The item is rendered through the item model resolver in the HEAD display
 * context, anchored to the named model part via
 * root().getChild(bone).translateAndRotate(poseStack), so it follows that
 * part's movement.
 */
public class PapalAccessoryLayer<M extends EntityModel<AvatarRenderState>> extends RenderLayer<AvatarRenderState, M> {

	/**
	 * The slot is the player attachment to read, and only the stack of exactly this item is drawn
	 * from it.
	 */
	private final AttachmentType<ItemStack> slot;
	private final Item item;
	/**
	 * This must name a child of the model root, because submit() looks it up on every frame.
	 */
	private final String bone;

	public PapalAccessoryLayer(RenderLayerParent<AvatarRenderState, M> parent, AttachmentType<ItemStack> slot, Item item, String bone) {
		super(parent);
		this.slot = slot;
		this.item = item;
		this.bone = bone;
	}

	@Override
	public void submit(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, int lightCoords, AvatarRenderState state, float yRot, float xRot) {
		Minecraft mc = Minecraft.getInstance();
		if (mc.level == null) return;
		// The render state carries only the entity id, so the player is looked up in the client
		// level; non-players get nothing.
		if (!(mc.level.getEntity(state.id) instanceof Player player)) return;
		ItemStack stack = PapalOutfitContainer.stackOf(player, slot);
		if (!stack.is(item)) return;

		ItemStackRenderState renderState = new ItemStackRenderState();
		// A fresh render state is made on every call, with the entity id as the seed.
		mc.getItemModelResolver().updateForTopItem(renderState, stack, ItemDisplayContext.HEAD, mc.level, null, state.id);
		if (renderState.isEmpty()) return;

		poseStack.pushPose();
		// The bone transform comes first, so the following turn and flip act in that part's space.
		this.getParentModel().root().getChild(bone).translateAndRotate(poseStack);
		poseStack.mulPose(new Matrix4f().rotationY((float) Math.PI)); // turn the model around
		// Together with the Y turn this is a half turn about Z: (1, 2, 3) ends at (-1, -2, 3).
		poseStack.scale(1.0F, -1.0F, -1.0F); // flip Y and Z
		renderState.submit(poseStack, submitNodeCollector, lightCoords, OverlayTexture.NO_OVERLAY, 0);
		poseStack.popPose();
	}
}
