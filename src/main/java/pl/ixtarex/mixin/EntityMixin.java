/*
 * Replaces an entity's water effects with milk effects whenever the entity stands in
 * WarmMilkFluid. A shared helper checks the fluid at the entity's block and at its eye block. The
 * splash hook spawns milk-coloured dust on the client and cancels the vanilla splash. The
 * swim-sound hook cancels the water swim sound. The playSound hook hands every sound to
 * MilkSound.mute, which decides whether it is cancelled.
 */
package pl.ixtarex.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import pl.ixtarex.MilkSound;
import pl.ixtarex.WarmMilkFluid;

@Mixin(Entity.class)
public abstract class EntityMixin {

    /**
     * Packed colour handed to DustParticleOptions with scale 1.0F for every splash particle.
     */
    @Unique
    private static final int MILK_COLOR = 0xFFF6D8;

    @Unique
    private boolean ixtarex$inWarmMilk() {
        Entity self = (Entity) (Object) this;
        Level level = self.level();
        // Either position counts, so an entity whose feet or eyes alone are in milk gets milk
        // effects.
        return level.getFluidState(self.blockPosition()).getType() instanceof WarmMilkFluid
                || level.getFluidState(BlockPos.containing(self.getEyePosition())).getType()
                instanceof WarmMilkFluid;
    }

    // Splash effect on entering the fluid: milk-coloured dust instead of the water splash.
    @Inject(method = "doWaterSplashEffect", at = @At("HEAD"), cancellable = true, require = 0)
    private void ixtarex$milkSplash(CallbackInfo ci) {
        if (!ixtarex$inWarmMilk()) {
            return;
        }
        Entity self = (Entity) (Object) this;
        Level level = self.level();
        // Particles are spawned only on the client, but the cancel below runs on both sides, so
        // the vanilla splash never runs in milk.
        if (level.isClientSide()) {
            RandomSource random = self.getRandom();
            float width = self.getBbWidth();
            for (int i = 0; i < 24; i++) {
                // Each offset is a random value in [-1, 1) times the box width; for example, a
                // width of 0.6 spreads particles over [-0.6, 0.6) on X and Z.
                double ox = (random.nextDouble() * 2.0 - 1.0) * width;
                double oz = (random.nextDouble() * 2.0 - 1.0) * width;
                // Particles start 0.9 above the feet and rise at 0.10 to 0.25 per tick with no
                // sideways speed.
                level.addParticle(new DustParticleOptions(MILK_COLOR, 1.0F),
                        self.getX() + ox, self.getY() + 0.9, self.getZ() + oz,
                        0.0, 0.10 + random.nextDouble() * 0.15, 0.0);
            }
        }
        ci.cancel();
    }

    // No water swim sound while in warm milk.
    @Inject(method = "waterSwimSound", at = @At("HEAD"), cancellable = true, require = 0)
    private void ixtarex$milkSwimSound(CallbackInfo ci) {
        if (ixtarex$inWarmMilk()) {
            ci.cancel();
        }
    }

    // Lets MilkSound decide whether a sound played by the entity is muted.
    @Inject(method = "playSound(Lnet/minecraft/sounds/SoundEvent;FF)V",
            at = @At("HEAD"), cancellable = true, require = 0)
    private void ixtarex$milkSound(SoundEvent sound, float volume, float pitch, CallbackInfo ci) {
        // All arguments are handed over unchanged; a true result cancels the sound before vanilla
        // plays it.
        if (MilkSound.mute((Entity) (Object) this, sound, volume, pitch)) {
            ci.cancel();
        }
    }
}
