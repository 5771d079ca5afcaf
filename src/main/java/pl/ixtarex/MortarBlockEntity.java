package pl.ixtarex;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/** Moździerz: slot 0 to składnik, slot 1 to miska (jedna). */
public class MortarBlockEntity extends BlockEntity {
    public static final int SLOTS = 2;

    /**
     * Item changes are forwarded to the block entity so they are saved.
     */
    private final SimpleContainer container = new SimpleContainer(SLOTS) {
        @Override
        public void setChanged() {
            super.setChanged();
            MortarBlockEntity.this.setChanged();
        }

        @Override
        public boolean stillValid(Player player) {
            return Container.stillValidBlockEntity(MortarBlockEntity.this, player);
        }
    };

    public MortarBlockEntity(BlockPos pos, BlockState state) {
        super(Ixtarex.MORTAR_ENTITY, pos, state);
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
        for (int i = 0; i < SLOTS; i++) {
            ItemStack stack = container.getItem(i);
            if (!stack.isEmpty()) {
                output.store("slot" + i, ItemStack.CODEC, stack);
            }
        }
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        for (int i = 0; i < SLOTS; i++) {
            container.setItem(i, input.read("slot" + i, ItemStack.CODEC).orElse(ItemStack.EMPTY));
        }
    }
}
