package pl.ixtarex;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

/**
 * Renders all six slots of the huge display, cakes and filled mugs alike, at
 * their display positions along the block, through the same item flow as
 * {@link MugDisplayRenderer}, turned to match the block's facing.
 */
public class HugeDisplayRenderer implements BlockEntityRenderer<HugeDisplayBlockEntity, HugeDisplayRenderer.State> {

	/** The huge display has six slots: three columns in two rows. */
	private static final int MAX = 6;

	public static class State extends BlockEntityRenderState {
		final ItemStackRenderState[] items = new ItemStackRenderState[MAX];
		final Vec3[] pos = new Vec3[MAX]; // null = slot empty / nothing to show
		float yaw;

		public State() {
			for (int i = 0; i < MAX; i++) items[i] = new ItemStackRenderState();
		}
	}

	private final ItemModelResolver itemModelResolver;

	public HugeDisplayRenderer(BlockEntityRendererProvider.Context context) {
		this.itemModelResolver = context.itemModelResolver();
	}

	@Override
	public State createRenderState() {
		return new State();
	}

	@Override
	public void extractRenderState(HugeDisplayBlockEntity be, State state, float tickProgress,
			Vec3 cameraPos, ModelFeatureRenderer.CrumblingOverlay crumblingOverlay) {
		BlockEntityRenderer.super.extractRenderState(be, state, tickProgress, cameraPos, crumblingOverlay);

		Direction facing = be.getBlockState().getValue(HugeDisplayBlock.FACING);
		state.yaw = 180.0F - facing.toYRot();

		for (int i = 0; i < MAX; i++) {
			ItemStack stack = be.getContainer().getItem(i);
			// Cakes and filled mugs are shown; anything else leaves the slot empty.
			state.pos[i] = MugDisplay.canDisplay(stack) ? MugDisplay.slotPos(be, i) : null;
			if (state.pos[i] == null) {
				// The state is reused, so an item taken out since the last frame must be cleared.
				state.items[i].clear();
			} else {
				itemModelResolver.updateForTopItem(state.items[i], MugDisplay.displayStack(stack),
						ItemDisplayContext.FIXED, be.getLevel(), null, i);
			}
		}
	}

	@Override
	public void submit(State state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState cameraState) {
		for (int i = 0; i < MAX; i++) {
			if (state.pos[i] == null || state.items[i].isEmpty()) continue;
			poseStack.pushPose();
			// Drawn 0.125 block below the slot position, as the mugs on the stolik and gablota.
			poseStack.translate(state.pos[i].x, state.pos[i].y - 0.5 + 0.375, state.pos[i].z);
			poseStack.mulPose(new Matrix4f().rotationY((float) Math.toRadians(state.yaw)));
			poseStack.scale(MugDisplay.SCALE, MugDisplay.SCALE, MugDisplay.SCALE);
			state.items[i].submit(poseStack, collector, state.lightCoords, OverlayTexture.NO_OVERLAY, 0);
			poseStack.popPose();
		}
	}
}
