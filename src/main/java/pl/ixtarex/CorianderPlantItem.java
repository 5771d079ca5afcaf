/*
 * A block item that places its block with AGE forced to the value chosen when the item was
 * constructed.
 */
package pl.ixtarex;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class CorianderPlantItem extends BlockItem {
    private final int age;

    public CorianderPlantItem(Block block, Item.Properties properties, int age) {
        super(block, properties);
        this.age = age;
    }

    @Override
    protected BlockState getPlacementState(BlockPlaceContext context) {
        BlockState state = super.getPlacementState(context);
        // A null state means placement is refused. It is passed through as-is so that setValue is
        // never called on null.
        return state == null ? null : state.setValue(CorianderPlantBlock.AGE, age);
    }
}
