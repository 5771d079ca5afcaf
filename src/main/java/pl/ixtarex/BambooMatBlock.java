/*
 * Handles clicks on a one-pixel-high bamboo mat whose contents live in a BambooMatBlockEntity, in
 * four slot groups: three cinnamon bands, four corner slots shared by clove heads, cardamom and
 * pepper, five star anise spots, and two slots on either side of the diagonal for nutmeg, mace and
 * allspice. The hit point on the mat's top picks the preferred slot in a group; if that slot does
 * not fit, the lowest-indexed fitting slot is used. Placing first asks the entity's allows and
 * fails with a message when it refuses. Slot changes, item use and sounds happen only on the
 * server, while both sides return the same result.
 */
package pl.ixtarex;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BambooMatBlock extends Block implements EntityBlock {

    /**
     * Full 16 by 16 footprint, one sixteenth of a block tall, used as the outline shape.
     */
    private static final VoxelShape SHAPE = Block.box(0, 0, 0, 16, 1, 16);

    public BambooMatBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Null when the entity at pos is missing or of another type; both use handlers then fall back
     * to plain block behaviour.
     */
    private static BambooMatBlockEntity matAt(Level level, BlockPos pos) {
        return level.getBlockEntity(pos) instanceof BambooMatBlockEntity mat ? mat : null;
    }

    // komunikat, gdy mata suszy juz inna przyprawe
    private static InteractionResult rejectSpice(Level level, Player player) {
        // Only the server sends the text, shown above the hotbar because of the true flag; the
        // client still returns FAIL so both sides agree.
        if (!level.isClientSide() && player instanceof ServerPlayer sp) {
            sp.sendSystemMessage(Component.literal("This mat is already drying a different spice."), true);
        }
        return InteractionResult.FAIL;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new BambooMatBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state,
            BlockEntityType<T> type) {
        // Client levels get no ticker, and the type check is what makes the cast in the lambda
        // hold.
        if (!level.isClientSide() && type == Ixtarex.BAMBOO_MAT_ENTITY) {
            return (lvl, pos, st, be) -> BambooMatBlockEntity.serverTick(lvl, pos, st, (BambooMatBlockEntity) be);
        }
        return null;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return SHAPE;
    }

    // trzy pasy wzdluz przekatnej na cynamon
    private static int bandAt(BlockPos pos, BlockHitResult hit) {
        // Averaging the local x and z gives 0 at one corner and 1 at the opposite one, so the
        // bands are stripes across the diagonal. Example: local (0.2, 0.3) gives 0.25, band 0;
        // (0.5, 0.5) gives band 1; (0.9, 0.6) gives 0.75, band 2.
        double p = ((hit.getLocation().x - pos.getX()) + (hit.getLocation().z - pos.getZ())) / 2.0;
        return p < 0.375 ? 0 : (p < 0.625 ? 1 : 2);
    }

    // strona przekatnej: x >= z -> slot 0, inaczej -> slot 1
    private static int nutmegAt(BlockPos pos, BlockHitResult hit) {
        double lx = hit.getLocation().x - pos.getX();
        double lz = hit.getLocation().z - pos.getZ();
        // Example: local (0.7, 0.2) gives slot 0 and (0.2, 0.7) gives slot 1; points on the
        // diagonal go to slot 0.
        return (lx - lz) >= 0 ? 0 : 1;
    }

    // sloty anyzu: 4 rogi + srodek; wybierany ten najblizej trafienia
    private static final double[][] STAR_CENTERS = { { 0.16, 0.16 }, { 0.84, 0.16 }, { 0.16, 0.84 }, { 0.84, 0.84 },
            { 0.5, 0.5 } };

    /**
     * Squared distances are compared and only a strictly smaller one wins, so ties keep the lower
     * index. Example: local (0.4, 0.4) is 0.02 from the centre spot and 0.1152 from the north-west
     * one, so slot 4 is picked.
     */
    private static int starAt(BlockPos pos, BlockHitResult hit) {
        double x = hit.getLocation().x - pos.getX(), z = hit.getLocation().z - pos.getZ();
        int best = 0;
        double bestD = Double.MAX_VALUE;
        for (int i = 0; i < STAR_CENTERS.length; i++) {
            double dx = x - STAR_CENTERS[i][0], dz = z - STAR_CENTERS[i][1];
            double d = dx * dx + dz * dz;
            if (d < bestD) {
                bestD = d;
                best = i;
            }
        }
        return best;
    }

    // cwiartka podstawy: 0 NW, 1 NE, 2 SW, 3 SE
    private static int cornerAt(BlockPos pos, BlockHitResult hit) {
        double lx = hit.getLocation().x - pos.getX();
        double lz = hit.getLocation().z - pos.getZ();
        // Example: local (0.7, 0.2) gives 0 + 1 = 1 (NE) and (0.3, 0.8) gives 2 + 0 = 2 (SW);
        // exactly 0.5 counts as east or south.
        return (lz >= 0.5 ? 2 : 0) + (lx >= 0.5 ? 1 : 0);
    }

    // trafienie poza srodkowym krzyzem maty
    private static boolean inCornerZone(BlockPos pos, BlockHitResult hit) {
        double lx = hit.getLocation().x - pos.getX();
        double lz = hit.getLocation().z - pos.getZ();
        // Both local coordinates must lie outside the 0.375 to 0.625 strip: (0.1, 0.1) counts,
        // while (0.5, 0.1) lies on the cross and does not.
        return (lx < 0.375 || lx > 0.625) && (lz < 0.375 || lz > 0.625);
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
            Player player, InteractionHand hand, BlockHitResult hit) {
        BambooMatBlockEntity mat = matAt(level, pos);
        if (mat == null) {
            return super.useItemOn(stack, state, level, pos, player, hand, hit);
        }

        // zielony anyz: trafiony slot, a gdy zajety - pierwszy wolny
        if (stack.is(StarAniseBlocks.STAR_ANISE_GREEN)) {
            if (!mat.allows(BambooMatBlockEntity.T_STAR_ANISE)) {
                return rejectSpice(level, player);
            }
            int s = starAt(pos, hit);
            if (mat.starKinds()[s] != 0) {
                s = -1;
                for (int i = 0; i < 5; i++) {
                    if (mat.starKinds()[i] == 0) {
                        s = i;
                        break;
                    }
                }
            }
            // With all five spots taken the click gets default handling rather than failing.
            if (s < 0) {
                return super.useItemOn(stack, state, level, pos, player, hand, hit);
            }
            if (!level.isClientSide()) {
                mat.putStar(s, BambooMatBlockEntity.SA_WET);
                stack.consume(1, player);
                level.playSound(null, pos, SoundEvents.BAMBOO_PLACE, SoundSource.BLOCKS, 1f, 1f);
            }
            return InteractionResult.SUCCESS;
        }

        // miska: zbiera gotowe goździki z rogu
        if (stack.is(Items.BOWL)) {
            // Only a corner in the DRY state can be emptied with a bowl: the hit corner first,
            // then the lowest-indexed DRY corner. No allows check applies here.
            int corner = cornerAt(pos, hit);
            if (mat.cloveKind(corner) != BambooMatBlockEntity.DRY) {
                corner = -1;
                for (int i = 0; i < 4; i++) {
                    if (mat.cloveKind(i) == BambooMatBlockEntity.DRY) {
                        corner = i;
                        break;
                    }
                }
            }
            if (corner < 0) {
                return super.useItemOn(stack, state, level, pos, player, hand, hit);
            }
            // Each use consumes one bowl and gives one CLOVES item, dropped at the mat when the
            // inventory has no room.
            if (!level.isClientSide()) {
                mat.putClove(corner, 0);
                stack.consume(1, player);
                ItemStack out = new ItemStack(CloveBlocks.CLOVES);
                if (!player.getInventory().add(out)) {
                    Block.popResource(level, pos, out);
                }
                level.playSound(null, pos, SoundEvents.ITEM_FRAME_REMOVE_ITEM, SoundSource.BLOCKS, 1f, 1f);
            }
            return InteractionResult.SUCCESS;
        }

        // glowki goździka / kardamon malabarski / blanszowany pieprz: slot w rogu
        if (stack.is(CloveBlocks.CLOVE_HEAD) || stack.is(KardamonBlocks.KARDAMON_MALABARSKI)
                || stack.is(PepperBlocks.BLANCHED_PEPPERCORNS)) {
            // Any of the three items that is neither pepper nor cardamom falls to the clove type,
            // which here can only be a clove head.
            int spice = stack.is(PepperBlocks.BLANCHED_PEPPERCORNS) ? BambooMatBlockEntity.T_PEPPER
                    : stack.is(KardamonBlocks.KARDAMON_MALABARSKI) ? BambooMatBlockEntity.T_CARDAMOM
                            : BambooMatBlockEntity.T_CLOVE;
            if (!mat.allows(spice)) {
                return rejectSpice(level, player);
            }
            int free = cornerAt(pos, hit);
            // A corner is free only at kind 0; the hit corner is preferred, otherwise the lowest
            // free index in NW, NE, SW, SE order.
            if (mat.cloveKind(free) != 0) {
                free = -1;
                for (int i = 0; i < 4; i++) {
                    if (mat.cloveKind(i) == 0) {
                        free = i;
                        break;
                    }
                }
            }
            if (free < 0) {
                return super.useItemOn(stack, state, level, pos, player, hand, hit);
            }
            if (!level.isClientSide()) {
                // Uses the same item tests in the same order as the type above, so pepper pairs
                // T_PEPPER with PEP_WET, cardamom T_CARDAMOM with KARD_WET, and clove heads
                // T_CLOVE with WET.
                int placed = stack.is(PepperBlocks.BLANCHED_PEPPERCORNS) ? BambooMatBlockEntity.PEP_WET
                        : stack.is(KardamonBlocks.KARDAMON_MALABARSKI) ? BambooMatBlockEntity.KARD_WET
                                : BambooMatBlockEntity.WET;
                mat.putClove(free, placed);
                stack.consume(1, player);
                level.playSound(null, pos, SoundEvents.BAMBOO_PLACE, SoundSource.BLOCKS, 1f, 1f);
            }
            return InteractionResult.SUCCESS;
        }

        // galka, kwiat muszkatolowy i ziele angielskie: dwa sloty po stronach przekatnej
        int placeKind = stack.is(NutmegBlocks.NUTMEG_KERNEL) ? BambooMatBlockEntity.NUT_WET
                : stack.is(NutmegBlocks.NUTMEG_MACE) ? BambooMatBlockEntity.MACE_WET
                : stack.is(AllspiceBlocks.ALLSPICE_BERRY) ? BambooMatBlockEntity.ALLSPICE_WET : 0;
        // A placeKind of 0 means the stack is none of these three items, and control moves on to
        // the cinnamon check.
        if (placeKind != 0) {
            // Here placeKind is nonzero, so the T_NUTMEG default is reached only by NUTMEG_KERNEL.
            int nutSpice = stack.is(NutmegBlocks.NUTMEG_MACE) ? BambooMatBlockEntity.T_MACE
                    : stack.is(AllspiceBlocks.ALLSPICE_BERRY) ? BambooMatBlockEntity.T_ALLSPICE
                            : BambooMatBlockEntity.T_NUTMEG;
            if (!mat.allows(nutSpice)) {
                return rejectSpice(level, player);
            }
            // The side of the diagonal that was hit is preferred; if it is taken, the other slot
            // is used when empty.
            int nslot = nutmegAt(pos, hit);
            if (mat.nutmegKinds()[nslot] != 0) {
                nslot = -1;
                for (int i = 0; i < 2; i++) {
                    if (mat.nutmegKinds()[i] == 0) {
                        nslot = i;
                        break;
                    }
                }
            }
            if (nslot < 0) {
                return super.useItemOn(stack, state, level, pos, player, hand, hit);
            }
            if (!level.isClientSide()) {
                mat.putNutmeg(nslot, placeKind);
                stack.consume(1, player);
                level.playSound(null, pos, SoundEvents.BAMBOO_PLACE, SoundSource.BLOCKS, 1f, 1f);
            }
            return InteractionResult.SUCCESS;
        }

        // Any item matched by no branch above gets default handling.
        if (!stack.is(CinnamonBlocks.WET_CINNAMON)) {
            return super.useItemOn(stack, state, level, pos, player, hand, hit);
        }
        if (!mat.allows(BambooMatBlockEntity.T_CINNAMON)) {
            return rejectSpice(level, player);
        }

        // The band under the hit is preferred; otherwise the first empty band from 0 to 2.
        int free = bandAt(pos, hit);
        if (mat.kind(free) != 0) {
            free = -1;
            for (int i = 0; i < 3; i++) {
                if (mat.kind(i) == 0) {
                    free = i;
                    break;
                }
            }
        }
        if (free < 0) {
            return super.useItemOn(stack, state, level, pos, player, hand, hit);
        }
        if (!level.isClientSide()) {
            mat.put(free, BambooMatBlockEntity.WET);
            stack.consume(1, player);
            level.playSound(null, pos, SoundEvents.BAMBOO_PLACE, SoundSource.BLOCKS, 1f, 1f);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
            BlockHitResult hit) {
        BambooMatBlockEntity mat = matAt(level, pos);
        if (mat == null) {
            return InteractionResult.PASS;
        }

        // anyz ma pierwszenstwo przed pozostalymi slotami
        if (mat.hasStar()) {
            // The spot nearest the hit is used when occupied, otherwise the lowest occupied index.
            // The item is read from starItemFor before putStar clears the spot.
            int s = starAt(pos, hit);
            if (mat.starKinds()[s] == 0) {
                s = -1;
                for (int i = 0; i < 5; i++) {
                    if (mat.starKinds()[i] != 0) {
                        s = i;
                        break;
                    }
                }
            }
            // If no occupied spot is found, control goes on to the corner slots.
            if (s >= 0) {
                if (!level.isClientSide()) {
                    ItemStack out = new ItemStack(mat.starItemFor(s));
                    mat.putStar(s, 0);
                    if (!player.getInventory().add(out)) {
                        Block.popResource(level, pos, out);
                    }
                    level.playSound(null, pos, SoundEvents.ITEM_FRAME_REMOVE_ITEM, SoundSource.BLOCKS, 1f, 1f);
                }
                return InteractionResult.SUCCESS;
            }
        }

        // przyprawy w rogach; gotowe goździki zbiera sie tylko miska
        int corner = cornerAt(pos, hit);
        // A corner is only taken when the hit is outside the central cross and that corner holds
        // something; hits on the cross or on an empty corner go on to the bands and nutmeg slots.
        if (inCornerZone(pos, hit) && mat.cloveKind(corner) != 0) {
            if (mat.cloveKind(corner) == BambooMatBlockEntity.DRY) {
                return InteractionResult.PASS; // gotowe — przez naczynie
            }
            if (!level.isClientSide()) {
                // Any non-DRY corner is handed back as the item from cloveItemFor, read before the
                // slot is reset to 0.
                ItemStack out = new ItemStack(mat.cloveItemFor(corner));
                mat.putClove(corner, 0);
                if (!player.getInventory().add(out)) {
                    Block.popResource(level, pos, out);
                }
                level.playSound(null, pos, SoundEvents.ITEM_FRAME_REMOVE_ITEM, SoundSource.BLOCKS, 1f, 1f);
            }
            return InteractionResult.SUCCESS;
        }

        // pusty pas cynamonu: probujemy sloty galki
        int band = bandAt(pos, hit);
        // Nutmeg slots are only checked when the band under the hit is empty, so while all three
        // bands are filled no nutmeg slot can be emptied by hand.
        if (mat.kind(band) == 0) {
            int nslot = nutmegAt(pos, hit);
            // The side that was hit is preferred, otherwise the lowest occupied slot; PASS when
            // both are empty.
            if (mat.nutmegKinds()[nslot] == 0) {
                nslot = -1;
                for (int i = 0; i < 2; i++) {
                    if (mat.nutmegKinds()[i] != 0) {
                        nslot = i;
                        break;
                    }
                }
            }
            if (nslot < 0) {
                return InteractionResult.PASS;
            }
            if (!level.isClientSide()) {
                ItemStack out = new ItemStack(mat.nutmegItemFor(nslot));
                mat.putNutmeg(nslot, 0);
                if (!player.getInventory().add(out)) {
                    Block.popResource(level, pos, out);
                }
                level.playSound(null, pos, SoundEvents.ITEM_FRAME_REMOVE_ITEM, SoundSource.BLOCKS, 1f, 1f);
            }
            return InteractionResult.SUCCESS;
        }
        // The band is handed back through itemFor whatever kind it holds, then reset to 0.
        if (!level.isClientSide()) {
            ItemStack out = new ItemStack(mat.itemFor(band));
            mat.put(band, 0);
            if (!player.getInventory().add(out)) {
                Block.popResource(level, pos, out);
            }
            level.playSound(null, pos, SoundEvents.ITEM_FRAME_REMOVE_ITEM, SoundSource.BLOCKS, 1f, 1f);
        }
        return InteractionResult.SUCCESS;
    }

    // przy zniszczeniu wyrzuca zawartosc slotow (z rogow tylko rodzaje od 4)
    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // Drops are made only on the server and before the parent call, scanning every slot in
        // each group.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof BambooMatBlockEntity mat) {
            for (int i = 0; i < 3; i++) {
                if (mat.kind(i) != 0) {
                    Block.popResource(level, pos, new ItemStack(mat.itemFor(i)));
                }
            }
            for (int i = 0; i < 4; i++) {
                // Corner kinds are compared by number, so which corner contents drop depends on
                // how the kind constants in BambooMatBlockEntity are ordered relative to KARD_WET.
                if (mat.cloveKind(i) >= BambooMatBlockEntity.KARD_WET) {
                    Block.popResource(level, pos, new ItemStack(mat.cloveItemFor(i)));
                }
            }
            for (int i = 0; i < 5; i++) {
                if (mat.starKinds()[i] != 0) {
                    Block.popResource(level, pos, new ItemStack(mat.starItemFor(i)));
                }
            }
            for (int i = 0; i < 2; i++) {
                if (mat.nutmegKinds()[i] != 0) {
                    Block.popResource(level, pos, new ItemStack(mat.nutmegItemFor(i)));
                }
            }
        }
        return super.playerWillDestroy(level, pos, state, player);
    }
}
