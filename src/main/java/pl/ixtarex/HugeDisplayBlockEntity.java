/*
 * Six-slot display block entity that lights its block while it holds a lantern pumpkin kremówka.
 * It also acts as its own menu provider, building the huge display menu over its container.
 */
package pl.ixtarex;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

/** Six-slot display: 2 rows over 3 slot columns (2x3). */
public class HugeDisplayBlockEntity extends KremowkaSlotsBlockEntity implements MenuProvider {

    public HugeDisplayBlockEntity(BlockPos pos, BlockState state) {
        super(Ixtarex.HUGE_DISPLAY_ENTITY, pos, state, 6);
    }

    @Override
    protected BlockState stateForContents(BlockState state) {
        boolean hasLantern = false;
        // Scans all six slots and stops at the first LANTERN_PUMPKIN. LIT is true if any slot
        // holds one, whatever its position.
        for (int i = 0; i < 6; i++) {
            if (KremowkaType.of(getContainer().getItem(i)) == KremowkaType.LANTERN_PUMPKIN) {
                hasLantern = true;
                break;
            }
        }
        return state.setValue(HugeDisplayBlock.LIT, hasLantern);
    }

    @Override
    public Component getDisplayName() {
        // The name is a fixed literal, so it shows the same text in every language.
        return Component.literal("Huge display");
    }

    @Override
    public AbstractContainerMenu createMenu(int syncId, Inventory playerInventory, Player player) {
        return KremowkaDisplayMenu.createHugeDisplay(syncId, playerInventory, getContainer());
    }
}
