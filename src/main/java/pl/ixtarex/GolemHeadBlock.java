/*
 * Defines a golem head block that adds a HAS_NOSE boolean to the state built by GolemPartBlock,
 * whose constructor takes the six shape bounds.
 */
package pl.ixtarex;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * Głowa golema z kremówek; nos doczepia się przedmiotem KremowkaGolemParts.NOSE.
 */
public class GolemHeadBlock extends GolemPartBlock {
    /**
     * False on a new head.
     */
    public static final BooleanProperty HAS_NOSE = BooleanProperty.create("has_nose");

    public GolemHeadBlock(
        BlockBehaviour.Properties properties,
        double x0, double y0, double z0,
        double x1, double y1, double z1
    ) {
        super(properties, x0, y0, z0, x1, y1, z1);
        // A new head has no nose.
        this.registerDefaultState(this.defaultBlockState().setValue(HAS_NOSE, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // The parent's properties are added first so they stay in the state, then HAS_NOSE is
        // added on top.
        super.createBlockStateDefinition(builder);
        builder.add(HAS_NOSE);
    }
}
