package pl.ixtarex;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * One papal-outfit slot. Like {@link PapalHatContainer}, but for any item-stack attachment type:
 * on the server the stack is stored as that attachment of the owner; on the client a local stack
 * is kept instead.
 */
public class PapalOutfitContainer implements Container {
    private final Player owner;
    private final AttachmentType<ItemStack> type;
    /**
     * Used only when the owner isn't a ServerPlayer; each container instance has its own.
     */
    private ItemStack clientStack = ItemStack.EMPTY;

    public PapalOutfitContainer(Player owner, AttachmentType<ItemStack> type) {
        this.owner = owner;
        this.type = type;
    }

    /** The stack currently stored for the given attachment type, or empty when none. */
    public static ItemStack stackOf(Player player, AttachmentType<ItemStack> type) {
        // A player without this attachment reads as ItemStack.EMPTY, never null.
        return player.getAttachedOrElse(type, ItemStack.EMPTY);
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
        // The slot index is ignored; every index reads the single stack for this type.
        return server() ? stackOf(owner, type) : clientStack;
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
            owner.setAttached(type, stack.isEmpty() ? ItemStack.EMPTY : stack.copy());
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
