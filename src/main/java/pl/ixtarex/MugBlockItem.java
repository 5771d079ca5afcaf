/*
 * Makes a placeable mug item that, once drunk, adds to a drinking statistic and gives back an
 * empty mug item unless the drinker is in creative mode. A null empty variant turns off both of
 * these extras.
 */
package pl.ixtarex;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

/** Kufel jako blok: po wypiciu oddaje pusty kufel (poza trybem kreatywnym). */
public class MugBlockItem extends BlockItem {
    private final Block emptyVariant;

    public MugBlockItem(Block block, Block emptyVariant, Item.Properties properties) {
        super(block, properties);
        this.emptyVariant = emptyVariant;
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // The parent's result is what the hand holds next, and an empty result means the last mug
        // in the stack was used.
        ItemStack result = super.finishUsingItem(stack, level, entity);
        // The statistic counts on the server for any server player, creative players included.
        if (emptyVariant != null && !level.isClientSide() && entity instanceof ServerPlayer drinker) {
            IxtarexStats.add(drinker, "drink_mug", 1);
        }
        if (emptyVariant != null && (!(entity instanceof Player p) || !p.isCreative())) {
            ItemStack empty = new ItemStack(emptyVariant.asItem());
            if (result.isEmpty()) return empty;   // ostatni kufel ze stosu → pusty kufel w ręce
            // When mugs are left in the stack, the empty mug goes into the inventory on the
            // server, or drops at the player if it does not fit.
            if (entity instanceof Player player &&
                    !level.isClientSide() && !player.getInventory().add(empty)) {
                level.addFreshEntity(new ItemEntity(level, player.getX(), player.getY() + 0.5, player.getZ(), empty));
            }
        }
        return result;
    }
}
