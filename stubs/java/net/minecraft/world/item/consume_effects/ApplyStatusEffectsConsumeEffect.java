// Stand-in of the host for this project: gives status effects on consuming, with a chance.
package net.minecraft.world.item.consume_effects;

import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record ApplyStatusEffectsConsumeEffect(List<MobEffectInstance> effects, float probability) implements ConsumeEffect {
	public ApplyStatusEffectsConsumeEffect(MobEffectInstance effect) {
		this(List.of(effect), 1.0f);
	}

	public ApplyStatusEffectsConsumeEffect(List<MobEffectInstance> effects) {
		this(effects, 1.0f);
	}

	@Override
	public boolean apply(Level level, ItemStack stack, LivingEntity user) {
		if (user.getRandom().nextFloat() >= probability) return false;
		boolean any = false;
		for (MobEffectInstance e : effects) any |= user.addEffect(new MobEffectInstance(e));
		return any;
	}
}
