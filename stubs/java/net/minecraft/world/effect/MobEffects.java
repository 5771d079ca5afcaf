// Stand-in of the host for this project: the vanilla effects the mod names, registered under minecraft.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public final class MobEffects {
	public static final Holder<MobEffect> SPEED = register("speed", MobEffectCategory.BENEFICIAL, 0x33EBFF);
	public static final Holder<MobEffect> HASTE = register("haste", MobEffectCategory.BENEFICIAL, 0xD9C043);
	public static final Holder<MobEffect> STRENGTH = register("strength", MobEffectCategory.BENEFICIAL, 0xFFC700);
	public static final Holder<MobEffect> JUMP_BOOST = register("jump_boost", MobEffectCategory.BENEFICIAL, 0xFDFF84);
	public static final Holder<MobEffect> NAUSEA = register("nausea", MobEffectCategory.HARMFUL, 0x551D4A);
	/** Heals 1 every 50 ticks at level I (25 at II, ...). */
	public static final Holder<MobEffect> REGENERATION = Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT,
			Identifier.withDefaultNamespace("regeneration"), new MobEffect(MobEffectCategory.BENEFICIAL, 0xCD5CAB) {
				@Override
				public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
					int interval = 50 >> amplifier;
					return interval == 0 || duration % interval == 0;
				}

				@Override
				public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) {
					if (entity.getHealth() < entity.getMaxHealth()) entity.heal(1.0f);
					return true;
				}
			});
	public static final Holder<MobEffect> RESISTANCE = register("resistance", MobEffectCategory.BENEFICIAL, 0x9146F0);
	public static final Holder<MobEffect> FIRE_RESISTANCE = register("fire_resistance", MobEffectCategory.BENEFICIAL, 0xFF9900);
	public static final Holder<MobEffect> NIGHT_VISION = register("night_vision", MobEffectCategory.BENEFICIAL, 0xC2FF66);
	public static final Holder<MobEffect> WATER_BREATHING = register("water_breathing", MobEffectCategory.BENEFICIAL, 0x98DAC0);
	public static final Holder<MobEffect> SLOW_FALLING = register("slow_falling", MobEffectCategory.BENEFICIAL, 0xF3CFB9);
	public static final Holder<MobEffect> HUNGER = register("hunger", MobEffectCategory.HARMFUL, 0x587653);
	public static final Holder<MobEffect> POISON = register("poison", MobEffectCategory.HARMFUL, 0x87A363);
	/** Gives 4 absorption health per level when it starts. */
	public static final Holder<MobEffect> ABSORPTION = Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT,
			Identifier.withDefaultNamespace("absorption"), new MobEffect(MobEffectCategory.BENEFICIAL, 0x2552A5) {
				@Override
				public void onEffectStarted(LivingEntity entity, int amplifier) {
					entity.setAbsorptionAmount(Math.max(entity.getAbsorptionAmount(), 4 * (1 + amplifier)));
				}
			});
	public static final Holder<MobEffect> LUCK = register("luck", MobEffectCategory.BENEFICIAL, 0x59C106);

	private MobEffects() {
	}

	/**
	 * Effects made here carry no attribute modifiers and no tick behaviour, unlike the game, where
	 * for example speed and strength modify movement speed and attack damage and poison deals
	 * damage over time.
	 */
	private static Holder<MobEffect> register(String name, MobEffectCategory category, int color) {
		return Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, Identifier.withDefaultNamespace(name),
				new MobEffect(category, color) {
				});
	}
}
