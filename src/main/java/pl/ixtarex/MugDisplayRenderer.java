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
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.Vec3;

import java.util.function.Predicate;

import org.joml.Matrix4f;

/**
 * Renders the filled mugs held in the first two slots of a slots block entity.
 * Each mug is drawn through the standard item flow
 * (ItemModelResolver → ItemStackRenderState → SubmitNodeCollector) in the
 * FIXED display context, turned to match the block's facing.
 */
public class MugDisplayRenderer implements BlockEntityRenderer<KremowkaSlotsBlockEntity, MugDisplayRenderer.State> {

	/**
	 * Only the first two container slots are ever shown, and every per-slot array in State is
	 * sized by this (the huge display passes its own count).
	 */
	private static final int MAX = 2;

	private final int max;
	/** Which stacks are drawn: filled mugs here, cakes too on the huge display. */
	private final Predicate<ItemStack> shown;

	public static class State extends BlockEntityRenderState {
		/**
		 * Filled once in the constructor and reused every frame, so entries are never null; empty
		 * slots are cleared, not replaced.
		 */
		final ItemStackRenderState[] items;
		final Vec3[] pos; // null = slot empty / no mug
		float yaw;

		public State(int max) {
			items = new ItemStackRenderState[max];
			pos = new Vec3[max];
			for (int i = 0; i < max; i++) items[i] = new ItemStackRenderState();
		}
	}

	private final ItemModelResolver itemModelResolver;

	public MugDisplayRenderer(BlockEntityRendererProvider.Context context) {
		this(context, MAX, MugDisplay::isFilledMug);
	}

	protected MugDisplayRenderer(BlockEntityRendererProvider.Context context, int max, Predicate<ItemStack> shown) {
		this.itemModelResolver = context.itemModelResolver();
		this.max = max;
		this.shown = shown;
	}

	@Override
	public State createRenderState() {
		return new State(max);
	}

	@Override
	public void extractRenderState(KremowkaSlotsBlockEntity be, State state, float tickProgress,
			Vec3 cameraPos, ModelFeatureRenderer.CrumblingOverlay crumblingOverlay) {
		BlockEntityRenderer.super.extractRenderState(be, state, tickProgress, cameraPos, crumblingOverlay);

		Direction facing = be.getBlockState().getValue(BlockStateProperties.HORIZONTAL_FACING);
		// Turns the mug to face the same way as the block; toYRot gives NORTH 180 and SOUTH 0, so
		// the yaw is 0 and 180.
		state.yaw = 180.0F - facing.toYRot();

		for (int i = 0; i < max; i++) {
			// A container with fewer than max slots is treated as empty for the missing slots.
			ItemStack stack = i < be.getContainer().getContainerSize()
					? be.getContainer().getItem(i) : ItemStack.EMPTY;
			state.pos[i] = shown.test(stack) ? MugDisplay.slotPos(be, i) : null;
			if (state.pos[i] == null) {
				// Clearing matters because the state is reused, so a mug taken out since the last
				// frame would otherwise still be drawn.
				state.items[i].clear();
			} else {
				// The slot index is passed as the seed, so the two mugs resolve independently.
				itemModelResolver.updateForTopItem(state.items[i], MugDisplay.displayStack(stack),
						ItemDisplayContext.FIXED, be.getLevel(), null, i);
			}
		}
	}

	@Override
	public void submit(State state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState cameraState) {
		for (int i = 0; i < max; i++) {
			// Both checks are needed, because a filled mug whose model resolves to nothing still
			// has a position.
			if (state.pos[i] == null || state.items[i].isEmpty()) continue;
			poseStack.pushPose();
			// The net effect is 0.125 block below the slot position; for example, a slot y of 0.5
			// is drawn at 0.375.
			poseStack.translate(state.pos[i].x, state.pos[i].y - 0.5 + 0.375, state.pos[i].z);
			// Rotating after the translate spins each mug about its own spot rather than about the
			// block origin.
			poseStack.mulPose(new Matrix4f().rotationY((float) Math.toRadians(state.yaw)));
			poseStack.scale(0.75F, 0.75F, 0.75F); // mugs are drawn at three quarters of item size
			state.items[i].submit(poseStack, collector, state.lightCoords, OverlayTexture.NO_OVERLAY, 0);
			poseStack.popPose();
		}
	}
}
