/*
 * Defines a beneficial status effect, tinted 0xE0B040, that while active adds 1.5 to the holder's
 * block interaction range and 0.5 to its entity interaction range.
 */
package pl.ixtarex;

import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class StarGazeEffect extends MobEffect {
    public StarGazeEffect() {
        super(MobEffectCategory.BENEFICIAL, 0xE0B040);
        // Each modifier has its own identifier, so the two additions are applied and removed
        // separately.
        addAttributeModifier(Attributes.BLOCK_INTERACTION_RANGE,
                Identifier.fromNamespaceAndPath("ixtarex", "effect.star_gaze.block_range"),
                1.5, AttributeModifier.Operation.ADD_VALUE);
        addAttributeModifier(Attributes.ENTITY_INTERACTION_RANGE,
                Identifier.fromNamespaceAndPath("ixtarex", "effect.star_gaze.entity_range"),
                0.5, AttributeModifier.Operation.ADD_VALUE);
    }
}
