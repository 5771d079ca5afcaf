package pl.ixtarex;

import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Harmful status effect that lowers movement speed by 15%.
 *
 * Attribute modifiers are applied/removed automatically by the vanilla effect
 * system via MobEffect.addAttributeModifier.
 */
public class ObesityEffect extends MobEffect {

	public ObesityEffect() {
		// The constructor's second argument is the effect colour. With ADD_MULTIPLIED_TOTAL, speed
		// is multiplied by 1 - 0.15, so 0.1 becomes 0.085.
		super(MobEffectCategory.HARMFUL, 0xC8A070);

		// Movement speed: -15% of total speed.
		this.addAttributeModifier(
			Attributes.MOVEMENT_SPEED,
			Identifier.fromNamespaceAndPath("ixtarex", "effect.obesity"),
			-0.15F,
			AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
		);
	}
}
