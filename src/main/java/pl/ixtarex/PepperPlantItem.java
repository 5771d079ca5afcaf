package pl.ixtarex;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** Green peppercorns: plants PEPPER_PLANT at age 0. The food comes from SpiceEffects. */
public class PepperPlantItem extends BlockItem {

	public PepperPlantItem(Block block, Item.Properties properties) {
		super(block, properties);
	}

	@Override
	protected BlockState getPlacementState(BlockPlaceContext context) {
		BlockState state = super.getPlacementState(context);
		// A null state means the spot cannot take the plant and is passed on unchanged.
		return state == null ? null : state.setValue(PepperPlantBlock.AGE, 0);
	}
}
