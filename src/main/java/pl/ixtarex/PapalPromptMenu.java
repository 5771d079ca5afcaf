package pl.ixtarex;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

/**
 * Menu behind the yes/no papal question. It takes no items at all — answers
 * arrive as button clicks.
 */
public class PapalPromptMenu extends AbstractContainerMenu {
    public static final int BUTTON_YES = 1;
    public static final int BUTTON_NO = 0;

    public PapalPromptMenu(MenuType<?> type, int id) {
        super(type, id);
    }

    @Override
    public boolean clickMenuButton(Player player, int button) {
        // Only a server player is acted on; any other caller just gets true.
        if (player instanceof ServerPlayer sp) {
            // The hat must still be on for a "yes" to count.
            if (button == BUTTON_YES && PapalHatContainer.isWorn(sp)) {
                ModEvents.acceptPapiestwo(sp);
            }
            // Every button id closes the prompt, including ids other than yes and no.
            sp.closeContainer();
        }
        return true;
    }

    @Override
    public boolean stillValid(Player player) {
        // The prompt does not outlive the hat: take it off and it closes.
        return PapalHatContainer.isWorn(player);
    }

    @Override
    public ItemStack quickMoveStack(
            Player player, int index) {
        // There are no slots, so shift-click never moves anything.
        return ItemStack.EMPTY;
    }
}
