/*
 * Runs a blanching pot whose block state carries only FILLED. Buckets toggle FILLED directly,
 * while slots, progress and the heat flag live in BlanchingPotBlockEntity. The block creates that
 * entity and ticks it through serverTick on the server only. Plain use shows the entity's
 * container and data in a BlanchingPotMenu, and breaking the pot asks the entity to drop its
 * contents. isHeated is a static check on the block directly below a given position.
 */
package pl.ixtarex;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Garnek do blanszowania: wiadro wody go napełnia (puste wiadro ją zabiera), a ogień pod spodem
 * go grzeje.
 */
public class BlanchingPotBlock extends Block implements EntityBlock {
    /**
     * True while the pot holds water, and false in a freshly placed pot.
     */
    public static final BooleanProperty FILLED = BooleanProperty.create("filled");

    public BlanchingPotBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(FILLED, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // FILLED must be registered here, or every setValue(FILLED, …) in this class throws.
        builder.add(FILLED);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new BlanchingPotBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state,
            BlockEntityType<T> type) {
        // Clients get a null ticker and never tick. The cast below holds because the type was
        // matched against the pot's own entity type.
        if (!level.isClientSide() && type == PepperBlocks.BLANCHING_POT_ENTITY) {
            return (lvl, pos, st, be) -> BlanchingPotBlockEntity.serverTick(lvl, pos, st, (BlanchingPotBlockEntity) be);
        }
        return null;
    }

    /** Grzany: ogień, ogień dusz, lawa, magma, zapalone ognisko albo zapalony piec tuż pod garnkiem. */
    public static boolean isHeated(Level level, BlockPos pos) {
        BlockState below = level.getBlockState(pos.below());
        // These four heat the pot whatever their state.
        if (below.is(Blocks.FIRE) || below.is(Blocks.SOUL_FIRE) || below.is(Blocks.LAVA) || below.is(Blocks.MAGMA_BLOCK)) {
            return true;
        }
        // Campfires and the furnace count only while LIT is true. The is() checks come first
        // because getValue throws on a block without LIT.
        return (below.is(Blocks.CAMPFIRE) || below.is(Blocks.SOUL_CAMPFIRE) || below.is(Blocks.FURNACE))
                && below.getValue(BlockStateProperties.LIT);
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                          Player player, InteractionHand hand, BlockHitResult hit) {
        // The wanted item depends on the state: a filled pot takes an empty bucket, an empty pot
        // takes a water bucket, and any other item falls through to super.
        boolean filled = state.getValue(FILLED);
        // A water bucket fills an empty pot, an empty bucket takes the water of a filled one.
        if (stack.is(filled ? Items.BUCKET : Items.WATER_BUCKET)) {
            // Only the server changes the block and the inventory; the client still answers
            // SUCCESS.
            if (!level.isClientSide()) {
                level.setBlock(pos, state.setValue(FILLED, !filled), Block.UPDATE_ALL);
                // Creative players keep their item as it is and receive nothing.
                if (!player.isCreative()) {
                    // This is the bucket the player gets back, e.g. using an empty bucket on a
                    // filled pot gives a water bucket.
                    ItemStack result = new ItemStack(filled ? Items.WATER_BUCKET : Items.BUCKET);
                    stack.shrink(1);
                    // With a single bucket the hand slot is replaced. With a stack, e.g. 16 empty
                    // buckets, 15 stay in hand and the water bucket goes to the inventory, or
                    // drops at the player if there is no room.
                    if (stack.isEmpty()) {
                        player.setItemInHand(hand, result);
                    } else if (!player.getInventory().add(result)) {
                        player.drop(result, false);
                    }
                }
                // BUCKET_FILL when water is taken out (filled was true), BUCKET_EMPTY when it is
                // poured in. A null player sends the sound to everyone nearby.
                level.playSound(null, pos, filled ? SoundEvents.BUCKET_FILL : SoundEvents.BUCKET_EMPTY,
                        SoundSource.BLOCKS, 1.0F, 1.0F);
            }
            return InteractionResult.SUCCESS;
        }
        return super.useItemOn(stack, state, level, pos, player, hand, hit);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hit) {
        // The menu is handed the entity's own container and data, so it shows the live slots and
        // progress.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof BlanchingPotBlockEntity pot) {
            player.openMenu(new SimpleMenuProvider(
                    (syncId, inventory, p) -> new BlanchingPotMenu(ModMenus.BLANCHING_POT, syncId, inventory,
                            pot.getContainer(), pot.getData()),
                    Component.translatable("block.ixtarex.blanching_pot")));
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // Contents drop here, before the block and its entity are removed.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof BlanchingPotBlockEntity pot) {
            pot.dropContents(level, pos);
        }
        return super.playerWillDestroy(level, pos, state, player);
    }
}
