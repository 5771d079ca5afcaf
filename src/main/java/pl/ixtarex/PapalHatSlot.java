package pl.ixtarex;

import net.minecraft.resources.Identifier;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * The papal hat's slot in the vestments panel, as {@link PapalOutfitSlot} is for the other
 * pieces: it takes only the papal hat, one, and is inactive while the panel is closed.
 */
public class PapalHatSlot extends Slot {
    public static final Identifier ICON =
            Identifier.fromNamespaceAndPath("ixtarex", "textures/item/icon_outfit_hat_empty.png");

    public PapalHatSlot(Container container, int slot, int x, int y) {
        super(container, slot, x, y);
    }

    @Override
    public boolean isActive() {
        return PapalPanel.open;
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return stack.is(Ixtarex.PAPAL_HAT);
    }

    @Override
    public int getMaxStackSize() {
        return 1;
    }
}
