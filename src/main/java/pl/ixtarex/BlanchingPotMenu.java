package pl.ixtarex;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Menu of the blanching pot: six slots of one green peppercorn each, the player's inventory, and
 * the pot's data (per-slot progress in ticks, then the heated flag).
 */
public class BlanchingPotMenu extends AbstractContainerMenu {
    private final Container container;
    private final ContainerData data;

    public BlanchingPotMenu(MenuType<BlanchingPotMenu> type, int syncId, Inventory inventory, Container container,
                            ContainerData data) {
        super(type, syncId);
        this.container = container;
        this.data = data;
        for (int i = 0; i < BlanchingPotBlockEntity.SLOTS; i++) {
            // Each slot sits right above its progress bar in BlanchingPotScreen.
            addSlot(new Slot(container, i, 35 + i * 18, 35) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    return stack.is(PepperBlocks.GREEN_PEPPERCORNS);
                }

                @Override
                public int getMaxStackSize() {
                    return 1;
                }
            });
        }
        addStandardInventorySlots(inventory, 8, 84);
        addDataSlots(data);
    }

    /** Blanching progress of slot i, in ticks out of BLANCH_TICKS. */
    public int progress(int i) {
        return data.get(i);
    }

    public boolean heated() {
        return data.get(BlanchingPotBlockEntity.SLOTS) != 0;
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
        int n = BlanchingPotBlockEntity.SLOTS;
        boolean moved = index < n ? moveItemStackTo(stack, n, slots.size(), true)
                : moveItemStackTo(stack, 0, n, false);
        if (!moved) {
            return ItemStack.EMPTY;
        }
        slot.setByPlayer(stack.isEmpty() ? ItemStack.EMPTY : stack);
        return before;
    }
}
