/*
 * A beneficial effect that multiplies attack damage by 1.26 and adds 1 to attack knockback while
 * it is active.
 */
package pl.ixtarex;

import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** Pepper Kick: raises melee attack damage and knockback. */
public class PepperKickEffect extends MobEffect {

	public PepperKickEffect() {
		super(MobEffectCategory.BENEFICIAL, 0x2B2626);
		// ADD_MULTIPLIED_TOTAL scales the final value: with amplifier 0, as SpiceEffects applies
		// it, 5 damage becomes 6.3.
		addAttributeModifier(Attributes.ATTACK_DAMAGE,
				Identifier.fromNamespaceAndPath("ixtarex", "effect.pepper_kick.attack_damage"),
				0.26F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
		addAttributeModifier(Attributes.ATTACK_KNOCKBACK,
				Identifier.fromNamespaceAndPath("ixtarex", "effect.pepper_kick.attack_knockback"),
				1.0, AttributeModifier.Operation.ADD_VALUE);
	}
}
