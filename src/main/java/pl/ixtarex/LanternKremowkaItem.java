package pl.ixtarex;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Lantern Pumpkin Kremówka: Night Vision comes from its Properties; eating it also sets the eater
 * on fire.
 */
public class LanternKremowkaItem extends Item {
    /**
     * Five seconds of burning after each one eaten.
     */
    private static final float BURN_SECONDS = 5.0f;

    public LanternKremowkaItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // The parent call feeds and gives Night Vision first.
        ItemStack result = super.finishUsingItem(stack, level, entity);
        if (!level.isClientSide()) {
            entity.igniteForSeconds(BURN_SECONDS);
        }
        return result;
    }
}
