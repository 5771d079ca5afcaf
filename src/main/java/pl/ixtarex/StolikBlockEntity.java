package pl.ixtarex;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/** Keeps the table's {@link StolikBlock#KIND} state in step with whatever pastry
 *  is resting on it. */
public class StolikBlockEntity extends KremowkaSlotsBlockEntity {
    public StolikBlockEntity(BlockPos pos, BlockState state) {
        // A single slot; slot 0 holds the pastry on the table.
        super(Ixtarex.STOLIK_ENTITY, pos, state, 1);
    }

    @Override
    protected BlockState stateForContents(BlockState current) {
        // KIND is derived from slot 0 alone, so it follows the current contents.
        return current.setValue(StolikBlock.KIND, KremowkaType.of(getContainer().getItem(0)));
    }
}
