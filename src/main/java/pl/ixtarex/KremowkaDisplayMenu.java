/*
 * Builds a display menu from a DisplayLayout: one slot per layout position, then the player's
 * inventory, with shift-click moves handled by StoreMenu. Each display slot takes one item that
 * MugDisplay.canDisplay accepts. Every placement by a player runs award, which grants advancement
 * criteria on the server.
 */
package pl.ixtarex;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/** Menu wystawy: sloty układu (po jednej kremówce albo napełnionym kubku) i ekwipunek gracza. */
public class KremowkaDisplayMenu extends StoreMenu {
    private final DisplayLayout layout;
    private final Player player;

    public KremowkaDisplayMenu(MenuType<KremowkaDisplayMenu> type, int syncId, Inventory inventory,
                               Container container, DisplayLayout layout) {
        // Passing slotCount as the store size makes StoreMenu treat every index below it as a
        // display slot, so the display slots must be added before the inventory.
        super(type, syncId, container, layout.slotCount());
        this.layout = layout;
        this.player = inventory.player;
        for (int i = 0; i < layout.slotCount(); i++) {
            // Slot positions come from the layout, so each kind of display needs only its own
            // DisplayLayout.
            addSlot(new DisplaySlot(container, i, layout.slotX(i), layout.slotY(i)));
        }
        addStandardInventorySlots(inventory, 8, layout.inventoryY());
    }

    public static KremowkaDisplayMenu createHugeDisplay(int syncId, Inventory inventory, Container container) {
        return new KremowkaDisplayMenu(ModMenus.HUGE_DISPLAY, syncId, inventory, container, DisplayLayout.HUGE_DISPLAY);
    }

    public DisplayLayout layout() {
        return layout;
    }

    /** Kryteria: kremówka włożona do wystawy, a w dużej wystawie wszystkie sześć slotów z kremówkami. */
    private void award(ItemStack placed) {
        // On the client the menu's player is not a ServerPlayer, so awards happen only on the
        // server. Placements that KremowkaType.of maps to NONE award nothing.
        if (!(player instanceof ServerPlayer sp) || KremowkaType.of(placed) == KremowkaType.NONE) {
            return;
        }
        ModAdvancements.award(sp, "like_in_a_real_bakery", "placed");
        if (layout == DisplayLayout.HUGE_DISPLAY) {
            // Any slot still mapping to NONE ends the check, so five kremówki out of six earn only
            // the first criterion.
            for (int i = 0; i < layout.slotCount(); i++) {
                if (KremowkaType.of(container.getItem(i)) == KremowkaType.NONE) {
                    return;
                }
            }
            ModAdvancements.award(sp, "nice_collection", "filled");
        }
    }

    /** Slot wystawy: tylko to, co MugDisplay.canDisplay przyjmuje, po jednej sztuce. */
    private class DisplaySlot extends Slot {
        DisplaySlot(Container container, int slot, int x, int y) {
            super(container, slot, x, y);
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            return MugDisplay.canDisplay(stack);
        }

        @Override
        public int getMaxStackSize() {
            return 1;
        }

        @Override
        public void setByPlayer(ItemStack stack) {
            // The award runs after the stack is in the slot, so the fullness loop counts it.
            super.setByPlayer(stack);
            award(stack);
        }
    }
}
