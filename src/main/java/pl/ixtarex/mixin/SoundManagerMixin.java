package pl.ixtarex.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import pl.ixtarex.WarmMilkFluid;

// One hook on play() for three vanilla families: splash,
// swim, and ambient underwater sounds.
@Mixin(SoundManager.class)
public abstract class SoundManagerMixin {

    private static final Logger IXTAREX_LOG = LoggerFactory.getLogger("ixtarex");
    /**
     * Static, so one message per class lifetime across all SoundManager instances.
     */
    private static boolean ixtarexLogged = false;

    /**
     * Replaces the argument of play before vanilla uses it. Matching is on the path only, so the
     * namespace is ignored; all other sounds pass through unchanged.
     */
    @ModifyVariable(method = "play", at = @At("HEAD"), argsOnly = true, require = 0)
    private SoundInstance ixtarex$milkSounds(SoundInstance sound) {
        String path = sound.getIdentifier().getPath();
        boolean splash = path.equals("entity.generic.splash") || path.startsWith("entity.player.splash");
        boolean swim = path.equals("entity.generic.swim") || path.equals("entity.player.swim");
        boolean ambient = path.startsWith("ambient.underwater");
        if (!splash && !swim && !ambient) {
            return sound;
        }
        Minecraft mc = Minecraft.getInstance();
        Level level = mc.level;
        // Without a world or player there is nothing to check, so the sound stays as it is.
        if (level == null || mc.player == null) {
            return sound;
        }
        // Checked at the sound's position and at the player's feet and eyes.
        boolean inMilk = nearMilk(level, BlockPos.containing(sound.getX(), sound.getY(), sound.getZ()))
                || nearMilk(level, mc.player.blockPosition())
                || nearMilk(level, BlockPos.containing(mc.player.getEyePosition()));
        if (!inMilk) {
            return sound;
        }
        // Only one line, the first time, to confirm that the hook fires.
        if (!ixtarexLogged) {
            ixtarexLogged = true;
            IXTAREX_LOG.info("Ciepłe mleko: podmieniam dźwięk wody {}", path);
        }
        // Splashes and entering/leaving get a honey-block sound; other water sounds are silenced.
        boolean honey = splash || path.equals("ambient.underwater.enter") || path.equals("ambient.underwater.exit");
        // Silenced sounds are still played, as a honey sound at volume 0, rather than dropped.
        // Pitch is 1.1 only for leaving and 0.8 for everything else.
        float volume = honey ? 0.8F : 0.0F;
        float pitch = path.equals("ambient.underwater.exit") ? 1.1F : 0.8F;
        // The replacement is always in the BLOCKS category at the original sound's position, with
        // a fresh RandomSource each time.
        return new SimpleSoundInstance(SoundEvents.HONEY_BLOCK_PLACE, SoundSource.BLOCKS,
                volume, pitch, RandomSource.create(), sound.getX(), sound.getY(), sound.getZ());
    }
    /**
     * One block below and above are also checked, so a sound right at the surface still counts.
     */
    private static boolean nearMilk(Level level, BlockPos pos) {
        // The block itself and the blocks directly below and above it.
        return level.getFluidState(pos).getType() instanceof WarmMilkFluid
                || level.getFluidState(pos.below()).getType() instanceof WarmMilkFluid
                || level.getFluidState(pos.above()).getType() instanceof WarmMilkFluid;
    }
}
