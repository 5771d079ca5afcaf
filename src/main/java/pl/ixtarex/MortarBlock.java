/*
 * Defines the mortar block: a low, bowl-shaped block whose block entity holds a container with an
 * ingredient slot and a bowl slot. Using a pestle on it grinds on the server. The first matching
 * recipe takes one ingredient from slot 0, puts the ground product in slot 1, damages the pestle
 * and plays a grinding sound. Using it with an empty hand opens the mortar menu over the block
 * entity's own container, and breaking the block drops whatever the mortar holds.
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
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class MortarBlock extends Block implements EntityBlock {

    /**
     * Measured in pixels, the shape is 14 wide and 14 deep, inset by 1 on each side, and 9 tall
     * from the floor.
     */
    private static final VoxelShape SHAPE = Block.box(1, 0, 1, 15, 9, 15);

    public MortarBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new MortarBlockEntity(pos, state);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level,
                                  BlockPos pos, CollisionContext ctx) {
        return SHAPE;
    }

    /** Przy zniszczeniu bloku wyrzuca zawartość moździerza. */
    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // The contents are dropped only on the server, and this happens here, while the block
        // entity is still in place.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof MortarBlockEntity mortar) {
            mortar.dropContents(level, pos);
        }
        return super.playerWillDestroy(level, pos, state, player);
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                          Player player, InteractionHand hand, BlockHitResult hit) {
        // Anything other than a pestle, or a missing block entity, falls through to the default
        // handling at the end.
        if (stack.is(Ixtarex.PESTLE) && level.getBlockEntity(pos) instanceof MortarBlockEntity mortar) {
            var c = mortar.getContainer();
            // Ucieranie tłuczkiem: składnik w slocie 0, miska w slocie 1 → zmielona przyprawa w misce
            if (c.getItem(0).is(CinnamonBlocks.CINNAMON) && c.getItem(1).is(Items.BOWL)) {
                // Only the server changes items. The client still returns SUCCESS, so the hand
                // swings without changing the client's copy.
                if (!level.isClientSide()) {
                    // shrink works on the slot's own stack in place, so no setItem is needed for
                    // slot 0.
                    c.getItem(0).shrink(1);
                    c.setItem(1, new ItemStack(CinnamonBlocks.CINNAMON_POWDER));
                    c.setChanged();
                    // Each successful grind costs the pestle one point of durability.
                    stack.hurtAndBreak(1, player, hand);
                    level.playSound(null, pos, SoundEvents.GRINDSTONE_USE, SoundSource.BLOCKS, 0.8F, 1.4F);
                }
                return InteractionResult.SUCCESS;
            }
            if (c.getItem(0).is(KardamonBlocks.KARDAMON_WYSUSZONY) && c.getItem(1).is(Items.BOWL)) {
                if (!level.isClientSide()) {
                    c.getItem(0).shrink(1);
                    c.setItem(1, new ItemStack(KardamonBlocks.KARDAMON_W_MISECZCE));
                    c.setChanged();
                    stack.hurtAndBreak(1, player, hand);
                    level.playSound(null, pos, SoundEvents.GRINDSTONE_USE, SoundSource.BLOCKS, 0.8F, 1.4F);
                }
                return InteractionResult.SUCCESS;
            }
            if (c.getItem(0).is(PepperBlocks.BLACK_PEPPERCORNS) && c.getItem(1).is(Items.BOWL)) {
                if (!level.isClientSide()) {
                    c.getItem(0).shrink(1);
                    c.setItem(1, new ItemStack(PepperBlocks.GROUND_PEPPER_BOWL));
                    c.setChanged();
                    stack.hurtAndBreak(1, player, hand);
                    level.playSound(null, pos, SoundEvents.GRINDSTONE_USE, SoundSource.BLOCKS, 0.8F, 1.4F);
                }
                return InteractionResult.SUCCESS;
            }
            // nasiona anyżu są już w misce — wystarczy je utrzeć
            if (c.getItem(1).is(StarAniseBlocks.STAR_ANISE_SEEDS_BOWL)) {
                if (!level.isClientSide()) {
                    c.setItem(1, new ItemStack(StarAniseBlocks.STAR_ANISE_POWDER));
                    c.setChanged();
                    stack.hurtAndBreak(1, player, hand);
                    level.playSound(null, pos, SoundEvents.GRINDSTONE_USE, SoundSource.BLOCKS, 0.8F, 1.4F);
                }
                return InteractionResult.SUCCESS;
            }
            if (c.getItem(0).is(AllspiceBlocks.DRIED_ALLSPICE_BERRY) && c.getItem(1).is(Items.BOWL)) {
                if (!level.isClientSide()) {
                    c.getItem(0).shrink(1);
                    c.setItem(1, new ItemStack(AllspiceBlocks.GROUND_ALLSPICE_BOWL));
                    c.setChanged();
                    stack.hurtAndBreak(1, player, hand);
                    level.playSound(null, pos, SoundEvents.GRINDSTONE_USE, SoundSource.BLOCKS, 0.8F, 1.4F);
                }
                return InteractionResult.SUCCESS;
            }
        }
        return super.useItemOn(stack, state, level, pos, player, hand, hit);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos,
                                               Player player, BlockHitResult hit) {
        // The menu opens on the server over the block entity's live container, so moving items in
        // the menu changes the mortar itself. Both sides return SUCCESS.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof MortarBlockEntity mortar) {
            player.openMenu(new SimpleMenuProvider(
                    (syncId, inventory, p) -> new MortarMenu(ModMenus.MORTAR, syncId, inventory, mortar.getContainer()),
                    Component.translatable("block.ixtarex.mortar")));
        }
        return InteractionResult.SUCCESS;
    }

}
