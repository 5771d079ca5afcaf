/*
 * A beneficial effect that multiplies movement speed by 1.1 while active.
 */
package pl.ixtarex;

import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** Refreshment: a modest boost to movement speed. */
public class RefreshmentEffect extends MobEffect {

	public RefreshmentEffect() {
		super(MobEffectCategory.BENEFICIAL, 0x3FBFA0);
		// As a multiplier on the final value, a speed of 0.1 becomes 0.11.
		addAttributeModifier(Attributes.MOVEMENT_SPEED,
				Identifier.fromNamespaceAndPath("ixtarex", "effect.refreshment"),
				0.1F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
	}
}
