/*
 * A block item that places the kardamon plant at a fixed age given at construction; KardamonBlocks
 * uses age 0 for the seeds.
 */
package pl.ixtarex;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class KardamonPlantItem extends BlockItem {
    private final int age;

    public KardamonPlantItem(Block block, Properties properties, int age) {
        super(block, properties);
        this.age = age;
    }

    @Override
    protected BlockState getPlacementState(BlockPlaceContext context) {
        BlockState state = super.getPlacementState(context);
        // A null state means the base placement refused the spot, so null is passed on unchanged.
        return state == null ? null : state.setValue(KardamonPlantBlock.AGE, age);
    }
}
