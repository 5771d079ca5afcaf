/*
 * Stores the three knife stacks of a stand, indexed by the same slot numbers KnifeStandBlock uses,
 * with EMPTY meaning a free slot. Slots are written to save data under the names in KEYS. Empty
 * slots are skipped on save and read back as EMPTY on load.
 */
package pl.ixtarex;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/** Przechowuje noze wlozone do stojaka. */
public class KnifeStandBlockEntity extends BlockEntity {
    /**
     * KEYS[i] is the save key for knives[i].
     */
    private static final String[] KEYS = {"iron", "diamond", "netherite"};

    private final ItemStack[] knives = {ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY};

    public KnifeStandBlockEntity(BlockPos pos, BlockState state) {
        super(Ixtarex.KNIFE_STAND_ENTITY, pos, state);
    }

    public ItemStack get(int slot) {
        return knives[slot];
    }

    /**
     * There is no bounds check, so slot must be 0 to 2; setChanged marks the entity dirty so the
     * new contents are saved.
     */
    public void set(int slot, ItemStack stack) {
        knives[slot] = stack;
        setChanged();
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        for (int i = 0; i < knives.length; i++) {
            if (!knives[i].isEmpty()) {
                output.store(KEYS[i], ItemStack.CODEC, knives[i]);
            }
        }
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        for (int i = 0; i < knives.length; i++) {
            // Every slot is overwritten, and a key absent from the save data gives EMPTY.
            knives[i] = input.read(KEYS[i], ItemStack.CODEC).orElse(ItemStack.EMPTY);
        }
    }
}
