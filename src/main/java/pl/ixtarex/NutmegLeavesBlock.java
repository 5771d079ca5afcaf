package pl.ixtarex;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.TintedParticleLeavesBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Nutmeg leaves: extend {@link TintedParticleLeavesBlock} for the vanilla leaf
 * behavior. Each random tick has a 1-in-40 chance to hang a Nutmeg Fruit one
 * block beneath, as long as the tree has fewer than {@link #MAX_FRUITS}.
 */
public class NutmegLeavesBlock extends TintedParticleLeavesBlock {

    /**
     * 1-in-40 per random tick.
     */
    private static final int FRUIT_CHANCE = 40;
    /** Cap on hanging Fruits per tree. */
    public static final int MAX_FRUITS = 10;
    /**
     * Caps bound how much of the world one tick may scan.
     */
    private static final int MAX_LOGS = 80;
    private static final int MAX_LEAVES = 600;

    public NutmegLeavesBlock(float particleChance, BlockBehaviour.Properties props) {
        super(particleChance, props);
    }

    @Override
    protected boolean isRandomlyTicking(BlockState state) {
        // Always true, so every leaf, including non-decaying ones, can grow fruit.
        return true;
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        super.randomTick(state, level, pos, random); // keeps the DISTANCE decay logic
        // The leaf may have just decayed away.
        if (!level.getBlockState(pos).is(this)) return;
        BlockPos below = pos.below();
        // Cheapest checks first; the tree walk runs only on the 1-in-40 roll with air below.
        if (random.nextInt(FRUIT_CHANCE) == 0
                && level.getBlockState(below).isAir()
                && fruitsOnTree(level, pos) < MAX_FRUITS) {
            // UPDATE_ALL notifies neighbors and clients of the new fruit.
            level.setBlock(below, NutmegBlocks.HANGING_NUTMEG_FRUIT.defaultBlockState(), Block.UPDATE_ALL);
        }
    }

    private static boolean isLog(BlockState s) {
        return s.is(NutmegBlocks.NUTMEG_LOG) || s.is(NutmegBlocks.STRIPPED_NUTMEG_LOG);
    }

    /**
     * Counts Nutmeg Fruits on the tree owning {@code leafPos}: walks down the
     * leaf distances to a log (up to 8 steps), flood-fills the logs (cap 80),
     * then counts fruits under the leaves reached from those logs by
     * increasing distance (cap 600). If no log is found, the tree counts as full.
     */
    static int fruitsOnTree(ServerLevel level, BlockPos leafPos) {
        // 1) find a trunk log by following decreasing leaf distance.
        BlockPos cur = leafPos;
        BlockPos root = null;
        // Each step lowers DISTANCE by at least 1. Leaf distance tops out at 7, so 8 steps reach a
        // log-adjacent leaf.
        for (int guard = 0; guard < 8 && root == null; guard++) {
            BlockState cs = level.getBlockState(cur);
            // Stops as soon as the walk leaves Nutmeg Leaves, including at the start position.
            if (!cs.is(NutmegBlocks.NUTMEG_LEAVES)) break;
            int d = cs.getValue(LeavesBlock.DISTANCE);
            BlockPos next = null;
            for (Direction dir : Direction.values()) {
                BlockPos n = cur.relative(dir);
                BlockState ns = level.getBlockState(n);
                // A log neighbor wins over any leaf step. Ties among lower-distance leaves take
                // the first in Direction order.
                if (isLog(ns)) { root = n; break; }
                if (next == null && ns.is(NutmegBlocks.NUTMEG_LEAVES)
                        && ns.getValue(LeavesBlock.DISTANCE) < d) next = n;
            }
            // next == null means no lower-distance leaf: a dead end.
            if (root != null || next == null) break;
            cur = next;
        }
        // Returning the cap makes the caller's "< MAX_FRUITS" check fail, so no fruit grows.
        if (root == null) return MAX_FRUITS; // no trunk found: treat as full
        // 2) flood fill the trunk
        Set<BlockPos> logs = new HashSet<>();
        ArrayDeque<BlockPos> q = new ArrayDeque<>();
        logs.add(root); q.add(root);
        // The size check runs only between polls, so one expansion can pass 80 by up to 6 logs.
        while (!q.isEmpty() && logs.size() < MAX_LOGS) {
            BlockPos p = q.poll();
            for (Direction dir : Direction.values()) {
                BlockPos n = p.relative(dir);
                // Only face-adjacent logs join the trunk; diagonal logs are not followed.
                if (!logs.contains(n) && isLog(level.getBlockState(n))) { logs.add(n); q.add(n); }
            }
        }
        // 3) leaf BFS from the logs
        Set<BlockPos> leaves = new HashSet<>();
        ArrayDeque<BlockPos> lq = new ArrayDeque<>();
        ArrayDeque<Integer> dq = new ArrayDeque<>();
        // lq and dq stay in lockstep: dq holds each position's distance, starting at 0 for logs.
        for (BlockPos l : logs) { lq.add(l); dq.add(0); }
        int fruits = 0;
        while (!lq.isEmpty() && leaves.size() < MAX_LEAVES) {
            BlockPos p = lq.poll();
            int d = dq.poll();
            for (Direction dir : Direction.values()) {
                BlockPos n = p.relative(dir);
                // Each leaf is visited once, so each fruit below it is counted once.
                if (leaves.contains(n)) continue;
                BlockState ns = level.getBlockState(n);
                // A leaf is followed only where its DISTANCE is exactly one more than its
                // parent's, so the walk moves strictly outward from these logs.
                if (ns.is(NutmegBlocks.NUTMEG_LEAVES)
                        && ns.getValue(LeavesBlock.DISTANCE) == d + 1) {
                    leaves.add(n); lq.add(n); dq.add(d + 1);
                    if (level.getBlockState(n.below()).is(NutmegBlocks.HANGING_NUTMEG_FRUIT)) {
                        fruits++;
                    }
                }
            }
        }
        return fruits;
    }
}
