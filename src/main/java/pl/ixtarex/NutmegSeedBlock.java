package pl.ixtarex;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A Nutmeg placed on the ground. A Brush takes the red Mace off the whole seed and leaves the
 * bare seed; five axe hits on the bare seed split the shell and leave the Nutmeg Kernel.
 * Breaking either one gives its own item back.
 */
public class NutmegSeedBlock extends Block {

    /** The fifth axe hit splits the shell, so HITS counts the four before it. */
    public static final int SPLIT_HITS = 5;
    public static final IntegerProperty HITS = IntegerProperty.create("hits", 0, SPLIT_HITS - 1);

    /** A small seed in the middle of the block, in pixels (0–16). */
    private static final VoxelShape SHAPE = Block.box(5.0, 0.0, 5.0, 11.0, 5.0, 11.0);

    /** True for placed_nutmeg_seed_bare, the seed with its mace brushed off. */
    private final boolean bare;

    public NutmegSeedBlock(BlockBehaviour.Properties properties, boolean bare) {
        super(properties);
        this.bare = bare;
        registerDefaultState(defaultBlockState().setValue(HITS, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(HITS);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return SHAPE;
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                          Player player, InteractionHand hand, BlockHitResult hit) {
        // Brushing frees the Mace and leaves the bare seed in place.
        if (!bare && stack.is(Items.BRUSH)) {
            if (!level.isClientSide()) {
                popResource(level, pos, new ItemStack(NutmegBlocks.NUTMEG_MACE));
                level.setBlock(pos, NutmegBlocks.PLACED_NUTMEG_SEED_BARE.defaultBlockState(), Block.UPDATE_ALL);
                stack.hurtAndBreak(1, player, hand);
            }
            return InteractionResult.SUCCESS;
        }
        // Each axe hit on the bare seed counts; the fifth splits the shell and leaves the kernel.
        if (bare && stack.is(ItemTags.AXES)) {
            if (!level.isClientSide()) {
                int hits = state.getValue(HITS) + 1;
                level.setBlock(pos, hits < SPLIT_HITS ? state.setValue(HITS, hits)
                        : NutmegBlocks.PLACED_NUTMEG_KERNEL.defaultBlockState(), Block.UPDATE_ALL);
                stack.hurtAndBreak(1, player, hand);
            }
            return InteractionResult.SUCCESS;
        }
        return super.useItemOn(stack, state, level, pos, player, hand, hit);
    }

    /** Breaking gives the seed back, bare or whole. */
    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // Creative breaking drops nothing.
        if (!player.isCreative()) {
            popResource(level, pos, new ItemStack(bare ? NutmegBlocks.NUTMEG_SEED_BARE : NutmegBlocks.NUTMEG_SEED));
        }
        return super.playerWillDestroy(level, pos, state, player);
    }
}
