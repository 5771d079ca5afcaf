/*
 * A beneficial effect that multiplies movement speed by 1.2, twice the Refreshment bonus.
 */
package pl.ixtarex;

import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** Spiciness: a boost to movement speed. */
public class SpicinessEffect extends MobEffect {

	public SpicinessEffect() {
		super(MobEffectCategory.BENEFICIAL, 0xD0281E);
		// As a multiplier on the final value, a speed of 0.1 becomes 0.12.
		addAttributeModifier(Attributes.MOVEMENT_SPEED,
				Identifier.fromNamespaceAndPath("ixtarex", "effect.spiciness"),
				0.2F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
	}
}
