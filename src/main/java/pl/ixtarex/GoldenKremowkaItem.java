package pl.ixtarex;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Golden Kremówka: feeds like a plain kremówka and gives one random positive effect of the guide's list.
 */
public class GoldenKremowkaItem extends Item {
    /**
     * 20 * 15 = 300 ticks = 15 s at amplifier 0.
     */
    private static final int EFFECT_TICKS = 20 * 15;

    public GoldenKremowkaItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        ItemStack result = super.finishUsingItem(stack, level, entity);
        if (!level.isClientSide()) {
            // The thirteen effects that the guide's "Golden things" chapter names, each with the same
            // chance. Built here, as COMFORT is registered after this item.
            List<Holder<MobEffect>> effects = List.of(MobEffects.SPEED, MobEffects.HASTE, MobEffects.STRENGTH,
                    MobEffects.JUMP_BOOST, MobEffects.REGENERATION, MobEffects.RESISTANCE, MobEffects.FIRE_RESISTANCE,
                    MobEffects.WATER_BREATHING, MobEffects.NIGHT_VISION, MobEffects.ABSORPTION, MobEffects.SLOW_FALLING,
                    MobEffects.LUCK, Ixtarex.COMFORT);
            Holder<MobEffect> pick = effects.get(entity.getRandom().nextInt(effects.size()));
            entity.addEffect(new MobEffectInstance(pick, EFFECT_TICKS, 0));
        }
        return result;
    }
}
