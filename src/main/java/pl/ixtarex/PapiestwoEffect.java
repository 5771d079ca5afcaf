package pl.ixtarex;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/** Marker status effect; it has no behaviour of its own. */
public class PapiestwoEffect extends MobEffect {
    public PapiestwoEffect() {
        // Same colour as the gold band of the prompt's frame.
        super(MobEffectCategory.NEUTRAL, 0xFFD23C);
    }
}
