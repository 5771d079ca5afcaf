/*
 * Defines a beneficial effect that raises attack speed and luck while it is active.
 */
package pl.ixtarex;

import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class AllspiceBouquetEffect extends MobEffect {
    public AllspiceBouquetEffect() {
        super(MobEffectCategory.BENEFICIAL, 0xB5602A);
        // ADD_MULTIPLIED_TOTAL scales the final value, so a base attack speed of 4.0 becomes 4.0 ×
        // 1.15 = 4.6 at the lowest level. Luck gains a flat 1.0.
        addAttributeModifier(Attributes.ATTACK_SPEED,
                Identifier.fromNamespaceAndPath("ixtarex", "effect.allspice_bouquet.attack_speed"),
                0.15F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
        addAttributeModifier(Attributes.LUCK,
                Identifier.fromNamespaceAndPath("ixtarex", "effect.allspice_bouquet.luck"),
                1.0, AttributeModifier.Operation.ADD_VALUE);
    }
}
