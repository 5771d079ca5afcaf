package pl.ixtarex;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Menu of the blanching pot: six slots of one green peppercorn each, the player's inventory, and
 * the pot's data (per-slot progress in ticks, then the heated flag).
 */
public class BlanchingPotMenu extends StoreMenu {
    private final ContainerData data;

    public BlanchingPotMenu(MenuType<BlanchingPotMenu> type, int syncId, Inventory inventory, Container container,
                            ContainerData data) {
        super(type, syncId, container, BlanchingPotBlockEntity.SLOTS);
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
}
