package pl.ixtarex;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/** Moździerz: slot 0 to składnik, slot 1 to miska (jedna). Schowek jak w wózku, na dwa sloty. */
public class MortarBlockEntity extends KremowkaCartBlockEntity {
    public static final int SLOTS = 2;

    public MortarBlockEntity(BlockPos pos, BlockState state) {
        super(Ixtarex.MORTAR_ENTITY, pos, state, SLOTS);
    }
}
