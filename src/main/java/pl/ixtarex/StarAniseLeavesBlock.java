/*
 * Star anise leaves cycle through three stages: plain, blooming and fruiting. Random ticks advance
 * a leaf one stage at a time, and only while it touches air and its tree stays under per-tree
 * caps. bloomingOnTree finds that tree by following leaf distances down to a log, flood-fills the
 * connected trunk, then floods outward through leaves to count the stages. Using a fruiting leaf
 * without an item gives one green star anise and resets the leaf to plain.
 */
package pl.ixtarex;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.TintedParticleLeavesBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

public class StarAniseLeavesBlock extends TintedParticleLeavesBlock {

    /**
     * 0 is plain, 1 blooming, 2 fruiting; added next to the vanilla leaf properties in
     * createBlockStateDefinition.
     */
    public static final IntegerProperty STAGE = IntegerProperty.create("stage", 0, 2);
    /**
     * Blooming plus fruiting leaves are checked against MAX_BLOOMING; fruiting leaves alone are
     * checked against MAX_FRUITING.
     */
    public static final int MAX_BLOOMING = 15;
    public static final int MAX_FRUITING = 15;

    /**
     * One-in-N odds per random tick: 1 in 30 for a plain leaf to bloom, 1 in 4 for a blooming leaf
     * to fruit.
     */
    private static final int BLOOM_CHANCE = 30;
    private static final int FRUIT_CHANCE = 4;
    /**
     * Bounds on the two flood fills in bloomingOnTree. They are checked once per dequeued block,
     * so a set can end slightly above its bound.
     */
    private static final int MAX_LOGS = 80;
    private static final int MAX_LEAVES = 600;

    public StarAniseLeavesBlock(float particleChance, BlockBehaviour.Properties props) {
        super(particleChance, props);
        registerDefaultState(defaultBlockState().setValue(STAGE, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(STAGE);
    }

    @Override
    protected boolean isRandomlyTicking(BlockState state) {
        // Always true, unlike vanilla leaves, so leaves that cannot decay still tick for stage
        // growth.
        return true;
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // The parent tick may decay and remove the leaf, so the state is read again and growth is
        // skipped if the block is no longer this leaf.
        super.randomTick(state, level, pos, random);
        BlockState cur = level.getBlockState(pos);
        if (!cur.is(this)) {
            return;
        }
        int stage = cur.getValue(STAGE);
        if (stage == 0) {
            // The random roll and air check come first, so the tree scan only runs on the rare
            // passing tick.
            if (random.nextInt(BLOOM_CHANCE) == 0 && exposedToAir(level, pos)
                    && bloomingOnTree(level, pos)[0] + bloomingOnTree(level, pos)[1] < MAX_BLOOMING) {
                level.setBlock(pos, cur.setValue(STAGE, 1), Block.UPDATE_CLIENTS);
            }
        } else if (stage == 1) {
            // Only the fruiting count is checked. A tree with 10 blooming and 5 fruiting leaves
            // gets no new blooms (15), but its blooming leaves can still fruit until 15 are
            // fruiting.
            if (random.nextInt(FRUIT_CHANCE) == 0 && exposedToAir(level, pos)
                    && bloomingOnTree(level, pos)[1] < MAX_FRUITING) {
                level.setBlock(pos, cur.setValue(STAGE, 2), Block.UPDATE_CLIENTS);
            }
        }
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hit) {
        // Only fruiting leaves can be harvested; lower stages return PASS so other interactions
        // can proceed.
        if (state.getValue(STAGE) < 2) {
            return InteractionResult.PASS;
        }
        // All changes happen on the server, while the client still returns SUCCESS.
        if (!level.isClientSide()) {
            ItemStack out = new ItemStack(StarAniseBlocks.STAR_ANISE_GREEN);
            // If the inventory cannot take the item, it drops at the leaf instead.
            if (!player.getInventory().add(out)) {
                Block.popResource(level, pos, out);
            }
            level.setBlock(pos, state.setValue(STAGE, 0), Block.UPDATE_CLIENTS);
            level.playSound(null, pos, SoundEvents.SWEET_BERRY_BUSH_PICK_BERRIES, SoundSource.BLOCKS, 1f, 1f);
        }
        return InteractionResult.SUCCESS;
    }

    /**
     * True when any of the six neighbours is air, so fully buried leaves never bloom or fruit.
     */
    static boolean exposedToAir(ServerLevel level, BlockPos pos) {
        for (Direction dir : Direction.values()) {
            if (level.getBlockState(pos.relative(dir)).isAir()) {
                return true;
            }
        }
        return false;
    }

    private static boolean isLog(BlockState s) {
        return s.is(StarAniseBlocks.STAR_ANISE_LOG) || s.is(StarAniseBlocks.STRIPPED_STAR_ANISE_LOG);
    }

    /**
     * Counts blooming and fruiting leaves on the tree the given leaf belongs to.
     * Returns the caps when no trunk can be found, so nothing grows on detached leaves.
     */
    static int[] bloomingOnTree(ServerLevel level, BlockPos leafPos) {
        // Follow decreasing leaf distance until a log is adjacent
        BlockPos cur = leafPos;
        BlockPos root = null;
        // Each of up to eight steps moves to a neighbouring star anise leaf with a smaller
        // DISTANCE, stopping once a log is adjacent. Example: a distance-3 leaf steps to a 2, then
        // a 1, and the log beside that becomes root. If the start is not this leaf, or no lower
        // neighbour exists, root stays null.
        for (int guard = 0; guard < 8 && root == null; guard++) {
            BlockState cs = level.getBlockState(cur);
            if (!cs.is(StarAniseBlocks.STAR_ANISE_LEAVES)) {
                break;
            }
            int d = cs.getValue(LeavesBlock.DISTANCE);
            BlockPos next = null;
            for (Direction dir : Direction.values()) {
                BlockPos n = cur.relative(dir);
                BlockState ns = level.getBlockState(n);
                // A log neighbour wins over any lower leaf found earlier in the same scan.
                if (isLog(ns)) {
                    root = n;
                    break;
                }
                if (next == null && ns.is(StarAniseBlocks.STAR_ANISE_LEAVES)
                        && ns.getValue(LeavesBlock.DISTANCE) < d) {
                    next = n;
                }
            }
            if (root != null) {
                break;
            }
            if (next == null) {
                break;
            }
            cur = next;
        }
        // With no trunk the caps themselves are returned, so both growth checks in randomTick
        // fail.
        if (root == null) {
            return new int[]{MAX_BLOOMING, MAX_FRUITING};
        }
        // Collect the connected trunk
        Set<BlockPos> logs = new HashSet<>();
        ArrayDeque<BlockPos> q = new ArrayDeque<>();
        logs.add(root);
        q.add(root);
        // Breadth-first fill over both log kinds, starting at root.
        while (!q.isEmpty() && logs.size() < MAX_LOGS) {
            BlockPos p = q.poll();
            for (Direction dir : Direction.values()) {
                BlockPos n = p.relative(dir);
                if (!logs.contains(n) && isLog(level.getBlockState(n))) {
                    logs.add(n);
                    q.add(n);
                }
            }
        }
        // Walk outward through leaves whose distance increases by one per step
        Set<BlockPos> leaves = new HashSet<>();
        ArrayDeque<BlockPos> lq = new ArrayDeque<>();
        ArrayDeque<Integer> dq = new ArrayDeque<>();
        // Every log is seeded at distance 0, so a leaf is entered only when its DISTANCE is
        // exactly one more than the block it came from. Example: a distance-3 leaf touching a
        // distance-1 leaf is not reached through that pair, only from a distance-2 neighbour.
        for (BlockPos l : logs) {
            lq.add(l);
            dq.add(0);
        }
        int blooming = 0;
        int fruiting = 0;
        while (!lq.isEmpty() && leaves.size() < MAX_LEAVES) {
            BlockPos p = lq.poll();
            int d = dq.poll();
            for (Direction dir : Direction.values()) {
                BlockPos n = p.relative(dir);
                // A leaf reachable from several blocks is still counted once.
                if (leaves.contains(n)) {
                    continue;
                }
                BlockState ns = level.getBlockState(n);
                if (ns.is(StarAniseBlocks.STAR_ANISE_LEAVES)
                        && ns.getValue(LeavesBlock.DISTANCE) == d + 1) {
                    leaves.add(n);
                    lq.add(n);
                    dq.add(d + 1);
                    if (ns.getValue(STAGE) == 1) {
                        blooming++;
                    }
                    if (ns.getValue(STAGE) == 2) {
                        fruiting++;
                    }
                }
            }
        }
        return new int[]{blooming, fruiting};
    }
}
