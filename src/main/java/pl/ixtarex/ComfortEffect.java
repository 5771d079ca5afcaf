/*
 * Defines a beneficial mob effect with the packed colour value 0xF2E6B8.
 */
package pl.ixtarex;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class ComfortEffect extends MobEffect {
    public ComfortEffect() {
        super(MobEffectCategory.BENEFICIAL, 0xF2E6B8);
    }
}
