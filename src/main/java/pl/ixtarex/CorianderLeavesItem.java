package pl.ixtarex;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Coriander leaves: food from SpiceEffects, and eating them also removes one random harmful effect.
 */
public class CorianderLeavesItem extends Item {

    public CorianderLeavesItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // The parent call eats the leaves and applies their food and Regeneration first.
        ItemStack result = super.finishUsingItem(stack, level, entity);
        if (!level.isClientSide()) {
            List<Holder<MobEffect>> harmful = entity.getActiveEffects().stream()
                .map(MobEffectInstance::getEffect)
                .filter(effect -> effect.value().getCategory() == MobEffectCategory.HARMFUL)
                .toList();
            // Only one of them goes, picked at random.
            if (!harmful.isEmpty()) {
                entity.removeEffect(harmful.get(entity.getRandom().nextInt(harmful.size())));
            }
        }
        return result;
    }
}
