/*
 * Gives the cart, and subclasses under their own types, a container of fixed size in which every
 * change marks the block entity dirty. Its slots are saved and loaded through the static helpers
 * in KremowkaSlotsBlockEntity.
 */
package pl.ixtarex;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/** Wózek z kremówką: schowek 3x3 jak w dozowniku. */
public class KremowkaCartBlockEntity extends BlockEntity {
    /**
     * Nine slots, as the dispenser menu that the cart opens expects.
     */
    public static final int SLOTS = 9;

    /**
     * Holds anything. Item changes are forwarded to the block entity so they are saved.
     */
    private final SimpleContainer container;

    public KremowkaCartBlockEntity(BlockPos pos, BlockState state) {
        this(Ixtarex.KREMOWKA_CART_ENTITY, pos, state, SLOTS);
    }

    /** A store of the given size under another block entity type (the mortar's and the blanching pot's). */
    protected KremowkaCartBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, int slots) {
        super(type, pos, state);
        // This anonymous SimpleContainer keeps a reference to the block entity, so it can report
        // changes and reach checks to it.
        this.container = new SimpleContainer(slots) {
            @Override
            public void setChanged() {
                super.setChanged();
                // Without this call, items moved through a menu would change the container, but
                // the block entity would never be marked as needing a save.
                KremowkaCartBlockEntity.this.setChanged();
            }

            @Override
            public boolean stillValid(Player player) {
                // The menu stays open only while this block entity is in place and the player is
                // within reach.
                return Container.stillValidBlockEntity(KremowkaCartBlockEntity.this, player);
            }
        };
    }

    public Container getContainer() {
        return container;
    }

    public void dropContents(Level level, BlockPos pos) {
        KremowkaSlotsBlockEntity.dropContents(container, level, pos);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // Saving and loading both go through KremowkaSlotsBlockEntity's saveSlots and loadSlots
        // pair, so the two stay matched.
        KremowkaSlotsBlockEntity.saveSlots(container, output);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        KremowkaSlotsBlockEntity.loadSlots(container, input);
    }
}
