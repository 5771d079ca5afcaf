/*
 * Abstract base for block entities that show items, one per slot, in a SimpleContainer. The
 * subclass's stateForContents keeps the blockstate in step with the contents. Every container
 * change runs onSlotsChanged, which on the server marks the entity dirty, applies a changed state
 * and sends a block update. Clients then receive the update packet built from the saved slot data.
 * The static helpers work on any Container, and the loading flag mutes onSlotsChanged while
 * loadAdditional refills the slots.
 */
package pl.ixtarex;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/** Blok ze slotami na wystawione przedmioty (po jednym w slocie); blockstate zalezy od zawartosci. */
public abstract class KremowkaSlotsBlockEntity extends BlockEntity {
    private final SimpleContainer container;
    /**
     * True only while loadAdditional runs loadSlots.
     */
    private boolean loading;

    protected KremowkaSlotsBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, int slots) {
        super(type, pos, state);
        this.container = new SimpleContainer(slots) {
            @Override
            public boolean canPlaceItem(int slot, ItemStack stack) {
                // Only stacks that MugDisplay.canDisplay accepts may be put into a slot.
                return MugDisplay.canDisplay(stack);
            }

            @Override
            public int getMaxStackSize() {
                return 1;
            }

            @Override
            public void setChanged() {
                super.setChanged();
                // Every change to the container is routed to onSlotsChanged.
                onSlotsChanged();
            }
        };
    }

    public Container getContainer() {
        return container;
    }

    /** Blockstate odpowiadajacy aktualnej zawartosci slotow. */
    protected abstract BlockState stateForContents(BlockState current);

    private void onSlotsChanged() {
        // w trakcie wczytywania nie ruszamy blockstate'a
        if (loading) {
            // While saved slots are being restored, nothing is marked dirty and the blockstate is
            // left untouched.
            return;
        }
        setChanged();
        Level level = getLevel();
        if (level != null && !level.isClientSide()) {
            BlockState current = getBlockState();
            BlockState updated = stateForContents(current);
            // setValue returns shared state instances, so an identity check is enough to tell
            // whether the state changed.
            if (updated != current) {
                level.setBlock(getBlockPos(), updated, Block.UPDATE_ALL);
            }
            // This is sent even when the state is unchanged, so clients get the new slot contents
            // through getUpdatePacket and getUpdateTag.
            level.sendBlockUpdated(getBlockPos(), current, updated, Block.UPDATE_ALL);
        }
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // Sends the full saved slot data, without id or position, so the client sees what is on
        // display.
        return saveWithoutMetadata(registries);
    }

    public void dropContents(Level level, BlockPos pos) {
        dropContents(container, level, pos);
    }

    /** Drops every stored stack at pos; the cart's store uses it as well. */
    static void dropContents(Container container, Level level, BlockPos pos) {
        for (int i = 0; i < container.getContainerSize(); i++) {
            ItemStack stack = container.getItem(i);
            if (!stack.isEmpty()) {
                // Drops a copy and leaves the container's stacks in place.
                Block.popResource(level, pos, stack.copy());
            }
        }
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        saveSlots(container, output);
    }

    /** Writes each non-empty slot under "slot" + index; the cart's store uses it as well. */
    static void saveSlots(Container container, ValueOutput output) {
        for (int i = 0; i < container.getContainerSize(); i++) {
            ItemStack stack = container.getItem(i);
            if (!stack.isEmpty()) {
                // For example, slot 2 is stored as "slot2"; empty slots write no key.
                output.store("slot" + i, ItemStack.CODEC, stack);
            }
        }
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // SimpleContainer.setItem calls setChanged, so without this flag every restored slot would
        // trigger onSlotsChanged.
        loading = true;
        loadSlots(container, input);
        loading = false;
    }

    /** Reads the slots saveSlots wrote; a missing slot loads as EMPTY. */
    static void loadSlots(Container container, ValueInput input) {
        for (int i = 0; i < container.getContainerSize(); i++) {
            // Every slot is overwritten, so a slot missing from the save data is cleared to EMPTY.
            container.setItem(i, input.read("slot" + i, ItemStack.CODEC).orElse(ItemStack.EMPTY));
        }
    }
}
