/*
 * Defines a golem torso block that adds LEFT_ARM and RIGHT_ARM booleans to the state built by
 * GolemPartBlock, whose constructor takes the six shape bounds.
 */
package pl.ixtarex;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * Tułów golema z kremówek; ręce doczepia się przedmiotami KremowkaGolemParts.LEFT_ARM i RIGHT_ARM.
 */
public class GolemTorsoBlock extends GolemPartBlock {
    /**
     * Each arm flag is independent, so a torso can carry one arm, both or none.
     */
    public static final BooleanProperty LEFT_ARM = BooleanProperty.create("left_arm");
    public static final BooleanProperty RIGHT_ARM = BooleanProperty.create("right_arm");

    public GolemTorsoBlock(
        BlockBehaviour.Properties properties,
        double x0, double y0, double z0,
        double x1, double y1, double z1
    ) {
        super(properties, x0, y0, z0, x1, y1, z1);
        // A new torso has no arms.
        this.registerDefaultState(this.defaultBlockState()
                .setValue(LEFT_ARM, false)
                .setValue(RIGHT_ARM, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // The parent's properties go in first, or its own setValue calls would fail on this block.
        // Then both arm flags are added; the default state in the constructor relies on both being
        // present.
        super.createBlockStateDefinition(builder);
        builder.add(LEFT_ARM, RIGHT_ARM);
    }
}
