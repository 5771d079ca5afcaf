/*
 * Two-slot display block entity that mirrors its contents into the block state. Slot 0 sets LOWER
 * and slot 1 sets UPPER, each to KremowkaType.of that stack.
 */
package pl.ixtarex;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class GablotaBlockEntity extends KremowkaSlotsBlockEntity {
    public GablotaBlockEntity(BlockPos pos, BlockState state) {
        super(Ixtarex.GABLOTA_ENTITY, pos, state, 2);
    }

    @Override
    protected BlockState stateForContents(BlockState state) {
        return state.setValue(GablotaBlock.LOWER, KremowkaType.of(getContainer().getItem(0)))
                .setValue(GablotaBlock.UPPER, KremowkaType.of(getContainer().getItem(1)));
    }
}
