/*
 * Advances blanching in each slot that holds green peppercorns, every 20 game ticks, while the
 * block is filled and a heat source is found. Once a slot's progress reaches 12000 ticks, its
 * stack is replaced with blanched peppercorns. Progress pauses rather than resets while the pot is
 * inactive, and resets only when a slot stops holding green peppercorns. The per-slot progress and
 * the heated flag are exposed through ContainerData so a menu can sync them to the screen, and
 * only progress is written to saved data.
 */
package pl.ixtarex;

import net.minecraft.core.BlockPos;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Pot with six slots that blanches green peppercorns while it is filled and heated. Its store,
 * drops and saved slots are the cart's.
 */
public class BlanchingPotBlockEntity extends KremowkaCartBlockEntity {
    public static final int SLOTS = 6;
    public static final int BLANCH_TICKS = 12000;

    /**
     * Work happens every 20th game tick, and progress grows by the same amount, so progress stays
     * measured in game ticks.
     */
    private static final int STEP = 20;

    private final int[] progress = new int[SLOTS];
    private boolean heated;

    // Indices below SLOTS carry slot progress, the last one the heated flag.
    private final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            return index < SLOTS ? progress[index] : (heated ? 1 : 0);
        }

        @Override
        public void set(int index, int value) {
            if (index < SLOTS) {
                progress[index] = value;
            } else {
                heated = value != 0;
            }
        }

        @Override
        public int getCount() {
            // Six progress values plus the heated flag gives seven.
            return SLOTS + 1;
        }
    };

    public BlanchingPotBlockEntity(BlockPos pos, BlockState state) {
        super(PepperBlocks.BLANCHING_POT_ENTITY, pos, state, SLOTS);
    }

    public ContainerData getData() {
        return data;
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, BlanchingPotBlockEntity pot) {
        // The check uses world game time, so every pot steps on the same ticks.
        if (level.getGameTime() % STEP != 0) {
            return;
        }
        // Heat is re-read on each step even for an empty pot, so the screen's warning stays
        // current.
        pot.heated = BlanchingPotBlock.isHeated(level, pos);
        boolean active = state.getValue(BlanchingPotBlock.FILLED) && pot.heated;
        boolean changed = false;
        for (int i = 0; i < SLOTS; i++) {
            ItemStack stack = pot.getContainer().getItem(i);
            // A slot that is emptied or holds another item loses its progress, so putting
            // peppercorns back starts from zero.
            if (!stack.is(PepperBlocks.GREEN_PEPPERCORNS)) {
                if (pot.progress[i] != 0) {
                    pot.progress[i] = 0;
                    changed = true;
                }
                continue;
            }
            if (active) {
                pot.progress[i] += STEP;
                changed = true;
                // It takes 12000 / 20 = 600 active steps, which is ten minutes at 20 ticks per
                // second.
                if (pot.progress[i] >= BLANCH_TICKS) {
                    pot.getContainer().setItem(i, new ItemStack(PepperBlocks.BLANCHED_PEPPERCORNS));
                    pot.progress[i] = 0;
                }
            }
        }
        if (changed) {
            pot.setChanged();
        }
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // The heated flag is not saved and is set again on the next step.
        for (int i = 0; i < SLOTS; i++) {
            output.putInt("progress" + i, progress[i]);
        }
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        for (int i = 0; i < SLOTS; i++) {
            // A missing key loads as 0.
            progress[i] = input.getIntOr("progress" + i, 0);
        }
    }
}
