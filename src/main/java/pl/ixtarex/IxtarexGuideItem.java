package pl.ixtarex;

import java.util.function.Consumer;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Książka Kremówek. Prawy klik otwiera jej okno po stronie klienta.
 */
public class IxtarexGuideItem extends Item {
    /**
     * Set by IxtarexClient, so this common class names no client class. It gets the real held
     * stack, whose unlock flags the hub reads. Null on a dedicated server.
     */
    public static Consumer<ItemStack> clientOpener;

    public IxtarexGuideItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Only the client opens the window; the server just reports success.
        if (level.isClientSide() && clientOpener != null) {
            clientOpener.accept(player.getItemInHand(hand));
        }
        return InteractionResult.SUCCESS;
    }
}
