/*
 * A block item that places its block with a fixed `AGE`, so each clove item plants at its own
 * growth stage.
 */
package pl.ixtarex;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ClovePlantItem extends BlockItem {

    private final int age;

    public ClovePlantItem(Block block, Item.Properties properties, int age) {
        super(block, properties);
        this.age = age;
    }

    @Override
    protected BlockState getPlacementState(BlockPlaceContext context) {
        BlockState state = super.getPlacementState(context);
        // A null state means placement is not allowed, and that null is passed through unchanged.
        return state == null ? null : state.setValue(ClovePlantBlock.AGE, age);
    }
}
