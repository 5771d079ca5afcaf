/*
 * Draws the mat's fourteen slots as item models. extractRenderState reads each slot's kind from
 * the block entity, turns it into a model name and resolves that into a reusable per-slot render
 * state. submit then draws each non-empty state from the block centre. Each model is reached
 * through a cached stick stack whose item-model component points at ixtarex:<name>, so a slot's
 * look depends only on that name.
 */
package pl.ixtarex;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

/**
 * Renders each occupied bamboo-mat slot through the item model system,
 * using a per-slot model for the spice and its drying state.
 */
public class BambooMatRenderer implements BlockEntityRenderer<BambooMatBlockEntity, BambooMatRenderer.State> {
    public static class State extends BlockEntityRenderState {
        /**
         * 3 cinnamon + 4 corner + 2 nutmeg + 5 star anise. The slot order in extractRenderState
         * must add up to this count.
         */
        static final int MAX = 14;
        final ItemStackRenderState[] items = new ItemStackRenderState[MAX];

        {
            // Render states are created once and reused every frame; an empty slot's state is
            // cleared, not replaced.
            for (int i = 0; i < MAX; i++) items[i] = new ItemStackRenderState();
        }
    }

    private final ItemModelResolver itemModelResolver;
    /**
     * One stack per model name, built on first use and kept for later frames.
     */
    private static final Map<String, ItemStack> STACKS = new HashMap<>();

    public BambooMatRenderer(BlockEntityRendererProvider.Context context) {
        this.itemModelResolver = context.itemModelResolver();
    }

    @Override
    public State createRenderState() {
        return new State();
    }

    /** Cached stick stack that renders with the given model name. */
    private static ItemStack stackFor(String modelName) {
        return STACKS.computeIfAbsent(modelName, n -> {
            var stack = new ItemStack(Items.STICK);
            // Overriding the item model makes a plain stick render as the named mat model.
            stack.set(DataComponents.ITEM_MODEL, Identifier.fromNamespaceAndPath("ixtarex", n));
            return stack;
        });
    }


    private static String cinnamonModel(int i, int kind) {
        var suffix = switch (kind) {
            case BambooMatBlockEntity.WET -> "wet";
            case BambooMatBlockEntity.DRY -> "dry";
            case BambooMatBlockEntity.ROTTEN -> "rotten";
            default -> null;
        };
        // For example, cinnamon slot 2 holding DRY gives bamboo_mat_s2_dry. EMPTY or an unlisted
        // kind gives null, which hides the slot.
        return suffix == null ? null : "bamboo_mat_s" + i + "_" + suffix;
    }

    private static String cornerModel(int i, int kind) {
        var suffix = switch (kind) {
            // Cardamom and pepper use their numeric code as the suffix (k4 to k9), while clove
            // uses wet, dry or rotten.
            case BambooMatBlockEntity.KARD_WET -> "k4";
            case BambooMatBlockEntity.KARD_DRY -> "k5";
            case BambooMatBlockEntity.KARD_ROTTEN -> "k6";
            case BambooMatBlockEntity.WET -> "wet";
            case BambooMatBlockEntity.DRY -> "dry";
            case BambooMatBlockEntity.ROTTEN -> "rotten";
            case BambooMatBlockEntity.PEP_WET -> "k7";
            case BambooMatBlockEntity.PEP_DRY -> "k8";
            case BambooMatBlockEntity.PEP_ROTTEN -> "k9";
            default -> null;
        };
        return suffix == null ? null : "bamboo_mat_c" + i + "_" + suffix;
    }

    private static String nutmegModel(int i, int kind) {
        // Every nutmeg-group code from 1 to 9 is encoded directly, so slot 1 holding MACE_DRY (5)
        // becomes bamboo_mat_n1_k5.
        if (kind < 1 || kind > 9) return null;
        return "bamboo_mat_n" + i + "_k" + kind;
    }

    private static String starModel(int i, int kind) {
        var suffix = switch (kind) {
            case BambooMatBlockEntity.SA_WET -> "wet";
            case BambooMatBlockEntity.SA_DRY -> "dry";
            case BambooMatBlockEntity.SA_ROTTEN -> "rotten";
            default -> null;
        };
        return suffix == null ? null : "bamboo_mat_a" + i + "_" + suffix;
    }

    @Override
    public void extractRenderState(BambooMatBlockEntity be, State state, float partialTick, Vec3 cameraPos, ModelFeatureRenderer.CrumblingOverlay crumblingOverlay) {
        BlockEntityRenderer.super.extractRenderState(be, state, partialTick, cameraPos, crumblingOverlay);
        var names = new String[State.MAX];
        // Flattens the groups in a fixed order: indices 0 to 2 are cinnamon, 3 to 6 corners, 7 and
        // 8 nutmeg, and 9 to 13 star anise.
        int idx = 0;
        for (int i = 0; i < 3; i++) names[idx++] = cinnamonModel(i, be.kind(i));
        for (int i = 0; i < 4; i++) names[idx++] = cornerModel(i, be.cloveKind(i));
        for (int i = 0; i < 2; i++) names[idx++] = nutmegModel(i, be.nutmegKinds()[i]);
        for (int i = 0; i < 5; i++) names[idx++] = starModel(i, be.starKinds()[i]);
        for (int i = 0; i < State.MAX; i++) {
            if (names[i] == null) {
                state.items[i].clear();
                continue;
            }
            // The render slot index is passed as the seed.
            itemModelResolver.updateForTopItem(state.items[i], stackFor(names[i]), ItemDisplayContext.FIXED, be.getLevel(), null, i);
        }
    }

    @Override
    public void submit(State state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState cameraState) {
        for (int i = 0; i < State.MAX; i++) {
            if (state.items[i].isEmpty()) continue;
            poseStack.pushPose();
            // Every model gets the same translation, so any difference in placement between slots
            // comes from the per-slot models themselves.
            poseStack.translate(0.5, 0.5, 0.5);
            state.items[i].submit(poseStack, collector, state.lightCoords, OverlayTexture.NO_OVERLAY, 0);
            poseStack.popPose();
        }
    }
}
