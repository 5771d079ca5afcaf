package pl.ixtarex;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/** Wózek z kremówką: schowek 3x3 jak w dozowniku. */
public class KremowkaCartBlockEntity extends BlockEntity {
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
        this.container = new SimpleContainer(slots) {
            @Override
            public void setChanged() {
                super.setChanged();
                KremowkaCartBlockEntity.this.setChanged();
            }

            @Override
            public boolean stillValid(Player player) {
                return Container.stillValidBlockEntity(KremowkaCartBlockEntity.this, player);
            }
        };
    }

    public Container getContainer() {
        return container;
    }

    public void dropContents(Level level, BlockPos pos) {
        for (int i = 0; i < container.getContainerSize(); i++) {
            ItemStack stack = container.getItem(i);
            if (!stack.isEmpty()) {
                Block.popResource(level, pos, stack.copy());
            }
        }
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        for (int i = 0; i < container.getContainerSize(); i++) {
            ItemStack stack = container.getItem(i);
            // Empty slots are not written; a missing slot loads as EMPTY.
            if (!stack.isEmpty()) {
                output.store("slot" + i, ItemStack.CODEC, stack);
            }
        }
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        for (int i = 0; i < container.getContainerSize(); i++) {
            container.setItem(i, input.read("slot" + i, ItemStack.CODEC).orElse(ItemStack.EMPTY));
        }
    }
}
