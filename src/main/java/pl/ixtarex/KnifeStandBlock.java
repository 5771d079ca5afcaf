/*
 * Holds up to three knives, one of each kind, in a stand block. Three boolean blockstate
 * properties record which slots are filled, and a KnifeStandBlockEntity holds the actual stacks.
 * useItemOn maps the held item to a slot index through slotFor; on the server it stores one knife,
 * takes one from the hand and sets the matching property. useWithoutItem picks the slot from where
 * the click lands along X and reverses those steps. playerWillDestroy drops the stored knives
 * before the block breaks.
 */
package pl.ixtarex;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Stojak na noze. Blockstate pokazuje, ktore gniazda sa zajete.
 * Noz w reku wklada go do gniazda, klikniecie pusta reka go wyjmuje.
 */
public class KnifeStandBlock extends Block implements EntityBlock {
    public static final BooleanProperty IRON = BooleanProperty.create("iron");
    public static final BooleanProperty DIAMOND = BooleanProperty.create("diamond");
    public static final BooleanProperty NETHERITE = BooleanProperty.create("netherite");

    /**
     * Indexed by the numbers slotFor returns (0 iron, 1 diamond, 2 netherite) and by the
     * X-position choice in useWithoutItem; the order must match KEYS in KnifeStandBlockEntity.
     */
    private static final BooleanProperty[] SLOTS = {IRON, DIAMOND, NETHERITE};

    /**
     * Units are sixteenths of a block: 1 to 15 on X and Z and 0 to 11 on Y, a 14x11x14 pixel
     * outline.
     */
    private static final VoxelShape SHAPE = Block.box(1, 0, 1, 15, 11, 15);

    public KnifeStandBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // All three properties start false, so a placed stand is empty.
        registerDefaultState(defaultBlockState()
                .setValue(IRON, false)
                .setValue(DIAMOND, false)
                .setValue(NETHERITE, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(IRON, DIAMOND, NETHERITE);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new KnifeStandBlockEntity(pos, state);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return SHAPE;
    }

    /** Indeks gniazda dla danego noza, -1 gdy to nie noz. */
    private static int slotFor(ItemStack stack) {
        if (stack.is(Ixtarex.IRON_KNIFE)) {
            return 0;
        }
        if (stack.is(Ixtarex.DIAMOND_KNIFE)) {
            return 1;
        }
        if (stack.is(Ixtarex.NETHERITE_KNIFE)) {
            return 2;
        }
        return -1;
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
                                          InteractionHand hand, BlockHitResult hit) {
        int slot = slotFor(stack);
        // The -1 case is tested first so SLOTS is never indexed with -1; an already occupied slot
        // also falls back to default handling, so a second knife of the same kind is not taken.
        if (slot < 0 || state.getValue(SLOTS[slot])) {
            return super.useItemOn(stack, state, level, pos, player, hand, hit);
        }
        // Only the server changes the entity and the state; the client skips this block and still
        // returns SUCCESS.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof KnifeStandBlockEntity stand) {
            // The one-item copy is taken before consume shrinks the held stack, so the stand keeps
            // its own stack of exactly one knife.
            stand.set(slot, stack.copyWithCount(1));
            stack.consume(1, player);
            // The property is set after the entity is filled, so the blockstate mirrors the stored
            // stack.
            level.setBlock(pos, state.setValue(SLOTS[slot], true), Block.UPDATE_ALL);
            level.playSound(null, pos, SoundEvents.ITEM_FRAME_ADD_ITEM, SoundSource.BLOCKS, 1.0F, 1.0F);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hit) {
        // gniazdo wybieramy po miejscu klikniecia wzdluz osi X
        double x = hit.getLocation().x - pos.getX();
        // The fraction is measured from the block's low-X edge; for example, a hit at 0.5 is at
        // least 1/3 and below 2/3, so it picks slot 1 (diamond).
        int slot = x < 1.0 / 3.0 ? 0 : x < 2.0 / 3.0 ? 1 : 2;
        if (!state.getValue(SLOTS[slot])) {
            // Clicking an empty slot with an empty hand does nothing and passes the interaction
            // on.
            return InteractionResult.PASS;
        }
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof KnifeStandBlockEntity stand) {
            // The stack is read before the slot is cleared, so the reference survives the reset to
            // EMPTY.
            ItemStack knife = stand.get(slot);
            stand.set(slot, ItemStack.EMPTY);
            level.setBlock(pos, state.setValue(SLOTS[slot], false), Block.UPDATE_ALL);
            // add returns false when the inventory cannot take the knife; the knife is then
            // dropped at the block instead.
            if (!player.getInventory().add(knife)) {
                popResource(level, pos, knife);
            }
            level.playSound(null, pos, SoundEvents.ITEM_FRAME_REMOVE_ITEM, SoundSource.BLOCKS, 1.0F, 1.0F);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // Each non-empty slot is dropped on the server; the entity's slots are not cleared here.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof KnifeStandBlockEntity stand) {
            for (int i = 0; i < SLOTS.length; i++) {
                if (!stand.get(i).isEmpty()) {
                    popResource(level, pos, stand.get(i));
                }
            }
        }
        return super.playerWillDestroy(level, pos, state, player);
    }
}
