/*
 * Opens a display menu over a block's container, choosing the menu type and screen layout from the
 * container's size. A one-slot container gets the STOLIK pair, and any other size gets the GABLOTA
 * pair. The menu factory is given that container directly.
 */
package pl.ixtarex;

import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;

public final class DisplayMenus {
    private DisplayMenus() {
    }

    /** Opens the right-sized display menu for a 1- or 2-slot display container. */
    public static void open(Player player, Container container, Component title) {
        boolean small = container.getContainerSize() == 1;
        MenuType<KremowkaDisplayMenu> type = small ? ModMenus.STOLIK : ModMenus.GABLOTA;
        DisplayLayout layout = small ? DisplayLayout.STOLIK : DisplayLayout.GABLOTA;
        player.openMenu(new SimpleMenuProvider(
                (id, inventory, p) -> new KremowkaDisplayMenu(type, id, inventory, container, layout),
                title));
    }
}
