package pl.ixtarex;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;

/** Menu moździerza: składnik po lewej (slot 0), miska po prawej (slot 1, jedna), ekwipunek gracza. */
public class MortarMenu extends StoreMenu {
    public MortarMenu(MenuType<MortarMenu> type, int syncId, Inventory inventory, Container container) {
        super(type, syncId, container, MortarBlockEntity.SLOTS);
        addSlot(new Slot(container, 0, 56, 35));
        addSlot(new Slot(container, 1, 104, 35) {
            @Override
            public int getMaxStackSize() {
                // The bowl slot holds a single bowl.
                return 1;
            }
        });
        addStandardInventorySlots(inventory, 8, 84);
    }
}
