package pl.ixtarex.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import pl.ixtarex.OutfitRenderSwap;

// The worn papal tunic, cassock and shoes are drawn by the vanilla armour layer.
@Mixin(HumanoidArmorLayer.class)
public abstract class HumanoidArmorLayerMixin {

    /**
     * The full descriptor picks the layer's own submit, not the bridge method javac adds for the
     * generic render state, so apply and restore run once per draw.
     */
    private static final String SUBMIT = "submit(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;ILnet/minecraft/client/renderer/entity/state/HumanoidRenderState;FF)V";

    // Before the layer draws a render state, the outfit is swapped into its armour slots.
    @Inject(method = SUBMIT, at = @At("HEAD"))
    private void ixtarex$applyOutfit(PoseStack poseStack, SubmitNodeCollector collector, int lightCoords,
            HumanoidRenderState state, float yRot, float xRot, CallbackInfo ci) {
        OutfitRenderSwap.apply(state);
    }

    // After it, the original equipment is put back.
    @Inject(method = SUBMIT, at = @At("RETURN"))
    private void ixtarex$restoreOutfit(PoseStack poseStack, SubmitNodeCollector collector, int lightCoords,
            HumanoidRenderState state, float yRot, float xRot, CallbackInfo ci) {
        OutfitRenderSwap.restore(state);
    }
}
