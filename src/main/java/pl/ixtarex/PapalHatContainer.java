package pl.ixtarex;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * The single papal-hat slot. On the server the stack is stored as the Ixtarex.HAT_SLOT
 * attachment of the owner; on the client a local stack is kept instead.
 */
public class PapalHatContainer implements Container {
    private final Player owner;
    /**
     * Used only when the owner isn't a ServerPlayer.
     */
    private ItemStack clientStack = ItemStack.EMPTY;

    public PapalHatContainer(Player owner) {
        this.owner = owner;
    }

    /** The stack the player currently wears, or empty when none. */
    public static ItemStack stackOf(Player player) {
        // A player without the attachment reads as ItemStack.EMPTY, never null.
        return player.getAttachedOrElse(Ixtarex.HAT_SLOT, ItemStack.EMPTY);
    }

    public static boolean isWorn(Player player) {
        return stackOf(player).is(Ixtarex.PAPAL_HAT);
    }

    private boolean server() {
        return owner instanceof ServerPlayer;
    }

    @Override
    public int getContainerSize() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return getItem(0).isEmpty();
    }

    @Override
    public ItemStack getItem(int slot) {
        // The slot index is ignored; every index reads the single stack.
        return server() ? stackOf(owner) : clientStack;
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        // The whole stack is taken whatever amount is asked for, unless amount is 0 or less.
        ItemStack current = getItem(slot);
        if (current.isEmpty() || amount <= 0) {
            return ItemStack.EMPTY;
        }
        setItem(slot, ItemStack.EMPTY);
        return current;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        ItemStack current = getItem(slot);
        setItem(slot, ItemStack.EMPTY);
        return current;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        if (server()) {
            // The server stores a copy, so changing the passed stack afterwards doesn't change the
            // attachment. The client keeps the reference.
            owner.setAttached(Ixtarex.HAT_SLOT, stack.isEmpty() ? ItemStack.EMPTY : stack.copy());
        } else {
            clientStack = stack;
        }
    }

    @Override
    public void setChanged() {
        // setItem already stores the stack; nothing extra needed.
    }

    @Override
    public boolean stillValid(Player player) {
        // There is no distance or owner check, so any player passes.
        return true;
    }

    @Override
    public void clearContent() {
        setItem(0, ItemStack.EMPTY);
    }
}
