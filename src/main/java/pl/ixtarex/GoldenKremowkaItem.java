package pl.ixtarex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Golden Kremówka: feeds like a plain kremówka and gives one random beneficial effect.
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
            // Every registered beneficial effect has the same chance.
            List<Holder<MobEffect>> good = new ArrayList<>();
            for (MobEffect effect : BuiltInRegistries.MOB_EFFECT) {
                if (effect.isBeneficial()) {
                    good.add(BuiltInRegistries.MOB_EFFECT.wrapAsHolder(effect));
                }
            }
            if (!good.isEmpty()) {
                Holder<MobEffect> pick = good.get(entity.getRandom().nextInt(good.size()));
                entity.addEffect(new MobEffectInstance(pick, EFFECT_TICKS, 0));
            }
        }
        return result;
    }
}
