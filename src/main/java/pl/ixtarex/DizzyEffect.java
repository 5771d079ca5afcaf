/*
 * A status effect that only sets a neutral category and its colour and overrides nothing.
 */
package pl.ixtarex;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class DizzyEffect extends MobEffect {
    public DizzyEffect() {
        super(MobEffectCategory.NEUTRAL, 0x9650D2);
    }
}
