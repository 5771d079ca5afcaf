package pl.ixtarex;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Wafel: zjadany przytrzymaniem prawego przycisku, stawiany stuknięciem w ziemię. Czekoladowy
 * wafel tylko się je.
 */
public class WaferItem extends Item {
    private final boolean chocolate;

    public WaferItem(Item.Properties properties, boolean chocolate) {
        super(properties);
        this.chocolate = chocolate;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // Only the plain wafel is placed, and only on top of the ground; anything else passes on
        // to use, which eats it.
        if (chocolate || context.getClickedFace() != Direction.UP) {
            return super.useOn(context);
        }
        BlockPlaceContext place = new BlockPlaceContext(context);
        Level level = context.getLevel();
        BlockPos pos = place.getClickedPos();
        BlockState state = Ixtarex.WAFER_BLOCK.getStateForPlacement(place);
        if (!place.canPlace() || state == null || !state.canSurvive(level, pos)) {
            return super.useOn(context);
        }
        if (!level.isClientSide()) {
            level.setBlock(pos, state, Block.UPDATE_ALL);
            level.playSound(null, pos, state.getSoundType().getPlaceSound(), SoundSource.BLOCKS, 1.0f, 1.0f);
            context.getItemInHand().consume(1, context.getPlayer());
        }
        return InteractionResult.SUCCESS;
    }
}
