/*
 * Registers three mob effects as holders when the class initializes. init registers a
 * default-component handler that turns the spice items into always-edible food. Each item gets
 * FOOD and CONSUMABLE components whose consume effects apply the listed status effects, and the
 * bowl items also get a USE_REMAINDER of an empty bowl. It reads item fields from the block
 * classes, so those classes initialize, and their registration runs, on first use here.
 */
package pl.ixtarex;

import net.fabricmc.fabric.api.item.v1.DefaultItemComponentEvents;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.item.component.UseRemainder;
import net.minecraft.world.item.consume_effects.ApplyStatusEffectsConsumeEffect;

/** Allspice Bouquet, Star Gaze and Pepper Kick effects, plus food components for spice items. */
public final class SpiceEffects {

	/**
	 * Registered as holders because MobEffectInstance takes a Holder<MobEffect>, not the raw
	 * effect.
	 */
	public static final Holder<MobEffect> ALLSPICE_BOUQUET = Registry.registerForHolder(
			BuiltInRegistries.MOB_EFFECT, Identifier.fromNamespaceAndPath("ixtarex", "allspice_bouquet"),
			new AllspiceBouquetEffect());
	public static final Holder<MobEffect> STAR_GAZE = Registry.registerForHolder(
			BuiltInRegistries.MOB_EFFECT, Identifier.fromNamespaceAndPath("ixtarex", "star_gaze"),
			new StarGazeEffect());
	public static final Holder<MobEffect> PEPPER_KICK = Registry.registerForHolder(
			BuiltInRegistries.MOB_EFFECT, Identifier.fromNamespaceAndPath("ixtarex", "pepper_kick"),
			new PepperKickEffect());

	private SpiceEffects() {}

	/**
	 * Durations are in ticks (1200 is one minute at 20 ticks per second), and amplifier 0 means
	 * level I. Unripe and blanched items cause nausea, and rotten ones add hunger.
	 */
	public static void init() {
		DefaultItemComponentEvents.MODIFY.register(ctx -> {
			eatable(ctx, AllspiceBlocks.DRIED_ALLSPICE_BERRY, 2, 0.2F,
					new MobEffectInstance(ALLSPICE_BOUQUET, 1200, 0));
			eatable(ctx, AllspiceBlocks.ALLSPICE_BERRY, 1, 0.1F,
					new MobEffectInstance(MobEffects.NAUSEA, 100, 0));
			eatable(ctx, AllspiceBlocks.ROTTEN_ALLSPICE_BERRY, 1, 0.0F,
					new MobEffectInstance(MobEffects.NAUSEA, 200, 0),
					new MobEffectInstance(MobEffects.HUNGER, 300, 0));

			eatable(ctx, StarAniseBlocks.STAR_ANISE_DRIED, 2, 0.2F,
					new MobEffectInstance(STAR_GAZE, 1800, 0));
			eatable(ctx, StarAniseBlocks.STAR_ANISE_SEED, 1, 0.1F,
					new MobEffectInstance(STAR_GAZE, 100, 0));
			eatableBowl(ctx, StarAniseBlocks.STAR_ANISE_SEEDS_BOWL, 3, 0.3F,
					new MobEffectInstance(STAR_GAZE, 800, 0));
			eatable(ctx, StarAniseBlocks.STAR_ANISE_GREEN, 1, 0.1F,
					new MobEffectInstance(MobEffects.NAUSEA, 100, 0));
			eatable(ctx, StarAniseBlocks.ROTTEN_STAR_ANISE, 1, 0.0F,
					new MobEffectInstance(MobEffects.NAUSEA, 200, 0),
					new MobEffectInstance(MobEffects.HUNGER, 300, 0));

			eatable(ctx, CorianderBlocks.CORIANDER_LEAVES, 2, 0.3F,
					new MobEffectInstance(MobEffects.REGENERATION, 100, 0));

			eatable(ctx, PepperBlocks.BLACK_PEPPERCORNS, 1, 0.1F,
					new MobEffectInstance(PEPPER_KICK, 1200, 0));
			// The ground pepper bowl lasts twice as long as black peppercorns and gives 3
			// nutrition with 1.8 saturation.
			eatableBowl(ctx, PepperBlocks.GROUND_PEPPER_BOWL, 3, 0.3F,
					new MobEffectInstance(PEPPER_KICK, 2400, 0));
			eatable(ctx, PepperBlocks.GREEN_PEPPERCORNS, 1, 0.1F,
					new MobEffectInstance(MobEffects.NAUSEA, 100, 0));
			eatable(ctx, PepperBlocks.BLANCHED_PEPPERCORNS, 1, 0.1F,
					new MobEffectInstance(MobEffects.NAUSEA, 100, 0));
			eatable(ctx, PepperBlocks.ROTTEN_PEPPERCORNS, 1, 0.0F,
					new MobEffectInstance(MobEffects.NAUSEA, 200, 0),
					new MobEffectInstance(MobEffects.HUNGER, 300, 0));
		});
	}

	/**
	 * Each effect becomes its own consume effect. Saturation equals nutrition times modifier times
	 * 2, so 2 nutrition at 0.2 gives 0.8, and rotten items at 0.0 give none.
	 */
	private static void eatable(DefaultItemComponentEvents.ModifyContext ctx, Item item, int nutrition,
			float saturation, MobEffectInstance... effects) {
		Consumable.Builder consumable = Consumables.defaultFood();
		for (MobEffectInstance effect : effects) {
			consumable.onConsume(new ApplyStatusEffectsConsumeEffect(effect));
		}
		FoodProperties food = new FoodProperties.Builder().nutrition(nutrition)
				.saturationModifier(saturation).alwaysEdible().build();
		// Components are built once per call, outside the lambda, so the modifier only sets
		// ready-made values.
		Consumable built = consumable.build();
		ctx.modify(item, builder -> builder.set(DataComponents.FOOD, food)
				.set(DataComponents.CONSUMABLE, built));
	}

	/**
	 * Works like eatable and adds a USE_REMAINDER, so eating leaves an empty bowl behind.
	 */
	private static void eatableBowl(DefaultItemComponentEvents.ModifyContext ctx, Item item, int nutrition,
			float saturation, MobEffectInstance... effects) {
		Consumable.Builder consumable = Consumables.defaultFood();
		for (MobEffectInstance effect : effects) {
			consumable.onConsume(new ApplyStatusEffectsConsumeEffect(effect));
		}
		FoodProperties food = new FoodProperties.Builder().nutrition(nutrition)
				.saturationModifier(saturation).alwaysEdible().build();
		Consumable built = consumable.build();
		UseRemainder remainder = new UseRemainder(new ItemStackTemplate(Items.BOWL));
		ctx.modify(item, builder -> builder.set(DataComponents.FOOD, food)
				.set(DataComponents.CONSUMABLE, built)
				.set(DataComponents.USE_REMAINDER, remainder));
	}
}
