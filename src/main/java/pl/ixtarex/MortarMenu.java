package pl.ixtarex;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/** Menu moździerza: składnik po lewej (slot 0), miska po prawej (slot 1, jedna), ekwipunek gracza. */
public class MortarMenu extends AbstractContainerMenu {
    private final Container container;

    public MortarMenu(MenuType<MortarMenu> type, int syncId, Inventory inventory, Container container) {
        super(type, syncId);
        this.container = container;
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

    @Override
    public boolean stillValid(Player player) {
        return container.stillValid(player);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack before = stack.copy();
        // Mortar slots go to the inventory; inventory stacks go to the ingredient slot, then the bowl.
        boolean moved = index < 2 ? moveItemStackTo(stack, 2, slots.size(), true)
                : moveItemStackTo(stack, 0, 2, false);
        if (!moved) {
            return ItemStack.EMPTY;
        }
        slot.setByPlayer(stack.isEmpty() ? ItemStack.EMPTY : stack);
        return before;
    }
}
