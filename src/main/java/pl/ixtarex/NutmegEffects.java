/*
 * Registers the Dizzy effect when the class loads, then, in init(), runs SpiceEffects.init() and
 * hooks the default item component event. The hook makes five nutmeg items edible: eatable()
 * builds a food component and a consumable that applies the given status effects, and sets both on
 * the item's default components. Durations are in ticks, at 20 per second, and amplifier 0 means
 * level I.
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
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.item.consume_effects.ApplyStatusEffectsConsumeEffect;

/**
 * Nutmeg effects. Registers the custom Dizzy effect; other effects are the
 * vanilla {@link MobEffect}s.
 *
 * The eatable forms get their {@link DataComponents#FOOD} + {@link
 * DataComponents#CONSUMABLE} attached via the default item component event.
 */
public final class NutmegEffects {

    /**
     * The holder returned here is what MobEffectInstance needs, so DIZZY can be used directly in
     * the food effects below.
     */
    public static final Holder<MobEffect> DIZZY =
            Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT,
                    Identifier.fromNamespaceAndPath("ixtarex", "dizzy"), new DizzyEffect());

    private NutmegEffects() {
    }

    public static void init() {
        SpiceEffects.init();
        DefaultItemComponentEvents.MODIFY.register((ctx) -> {
            // Dried nutmeg gives 20 seconds (400 ticks) of Dizzy and Night Vision; with nutrition
            // 2 and modifier 0.2F the builder's saturation is 2 × 0.2 × 2 = 0.8.
            eatable(ctx, NutmegBlocks.DRIED_NUTMEG, 2, 0.2F,
                    new MobEffectInstance(DIZZY, 400, 0),
                    new MobEffectInstance(MobEffects.NIGHT_VISION, 400, 0));
            eatable(ctx, NutmegBlocks.NUTMEG_SEED, 1, 0.1F,
                    new MobEffectInstance(MobEffects.NAUSEA, 100, 0));
            eatable(ctx, NutmegBlocks.DRIED_MACE, 1, 0.1F,
                    new MobEffectInstance(MobEffects.HASTE, 600, 0),
                    new MobEffectInstance(MobEffects.REGENERATION, 100, 0),
                    new MobEffectInstance(MobEffects.LUCK, 1200, 0));
            // A modifier of 0.0F gives zero saturation, so the rotten forms restore only 1 hunger
            // point.
            eatable(ctx, NutmegBlocks.ROTTEN_MACE, 1, 0.0F,
                    new MobEffectInstance(MobEffects.POISON, 40, 0),
                    new MobEffectInstance(MobEffects.NAUSEA, 200, 0));
            eatable(ctx, NutmegBlocks.ROTTEN_NUTMEG, 1, 0.0F,
                    new MobEffectInstance(MobEffects.NAUSEA, 200, 0),
                    new MobEffectInstance(MobEffects.HUNGER, 300, 0));
        });
    }

    /**
     * Each effect is added as its own consume effect at full probability, so every listed effect
     * applies on each use; with no effects only the food value applies. alwaysEdible lets the item
     * be eaten on a full hunger bar.
     */
    private static void eatable(DefaultItemComponentEvents.ModifyContext ctx, Item item,
                                int nutrition, float saturation, MobEffectInstance... effects) {
        var consumable = Consumables.defaultFood();
        for (MobEffectInstance effect : effects) {
            consumable.onConsume(new ApplyStatusEffectsConsumeEffect(effect));
        }
        FoodProperties food = new FoodProperties.Builder()
                .nutrition(nutrition)
                .saturationModifier(saturation)
                .alwaysEdible()
                .build();
        Consumable built = consumable.build();
        // Both components are set together: FOOD holds nutrition and saturation, and CONSUMABLE
        // holds the eating behavior and the effects.
        ctx.modify(item, builder -> builder
                .set(DataComponents.FOOD, food)
                .set(DataComponents.CONSUMABLE, built));
    }
}
