/*
 * An item that, after its normal use finishes, adds one to a per-player counter in IxtarexStats
 * under the key given at construction. The string constants are ready-made keys for that counter.
 */
package pl.ixtarex;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class CountedDrinkItem extends Item {
    public static final String CHOCOLATE_BOTTLE = "drink_chocolate_bottle";
    public static final String WARM_MILK_BOTTLE = "drink_warm_milk_bottle";
    public static final String WARM_MILK_BUCKET = "drink_warm_milk_bucket";
    public static final String MUG = "drink_mug";

    private final String key;

    public CountedDrinkItem(Item.Properties properties, String key) {
        super(properties);
        this.key = key;
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // super runs first, so the normal finish-use result is returned unchanged and the counting
        // is purely additional.
        ItemStack result = super.finishUsingItem(stack, level, entity);
        // Counting happens only on the server side and only for server players, so other entities
        // and client-side calls add nothing.
        if (!level.isClientSide() && entity instanceof ServerPlayer player) {
            IxtarexStats.add(player, key, 1);
        }
        return result;
    }
}
