package pl.ixtarex;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/** A menu over a block's store: its slots come first, then the player's inventory. */
public abstract class StoreMenu extends AbstractContainerMenu {
    protected final Container container;
    private final int storeSlots;

    protected StoreMenu(MenuType<?> type, int syncId, Container container, int storeSlots) {
        super(type, syncId);
        this.container = container;
        this.storeSlots = storeSlots;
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
        // Store slots go to the inventory (hotbar first from the end); inventory stacks go into
        // the first store slot that takes them, as many as the slot holds.
        boolean moved = index < storeSlots ? moveItemStackTo(stack, storeSlots, slots.size(), true)
                : moveItemStackTo(stack, 0, storeSlots, false);
        if (!moved) {
            return ItemStack.EMPTY;
        }
        slot.setByPlayer(stack.isEmpty() ? ItemStack.EMPTY : stack);
        return before;
    }
}
