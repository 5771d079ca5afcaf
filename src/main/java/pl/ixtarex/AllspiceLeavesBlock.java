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

public class AllspiceLeavesBlock extends TintedParticleLeavesBlock {
    /** One in this many random ticks tries to hang a fruit below the leaf. */
    private static final int FRUIT_CHANCE = 40;
    /** Max actually-hanging fruits per tree. */
    public static final int MAX_FRUITS = 10;
    /** Caps on how many logs and leaves the tree scan visits. */
    private static final int MAX_LOGS = 80;
    private static final int MAX_LEAVES = 600;

    public AllspiceLeavesBlock(float particleChance, BlockBehaviour.Properties props) {
        super(particleChance, props);
    }

    /**
     * Always ticks, not only when decaying, so every leaf including persistent ones gets fruit
     * chances.
     */
    @Override
    protected boolean isRandomlyTicking(BlockState state) {
        return true;
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        super.randomTick(state, level, pos, random);
        // super can decay-remove the leaf right here: never hang fruit off a removed leaf.
        if (!level.getBlockState(pos).is(this)) {
            return;
        }
        BlockPos below = pos.below();
        // The cheap random roll and air check come first, so the costly tree scan runs on roughly
        // 1 in 40 ticks at most.
        if (random.nextInt(FRUIT_CHANCE) == 0
                && level.getBlockState(below).isAir()
                && fruitsOnTree(level, pos) < MAX_FRUITS) {
            level.setBlock(below, AllspiceBlocks.HANGING_ALLSPICE_FRUIT.defaultBlockState(), Block.UPDATE_ALL);
        }
    }

    private static boolean isLog(BlockState s) {
        return s.is(AllspiceBlocks.ALLSPICE_LOG) || s.is(AllspiceBlocks.STRIPPED_ALLSPICE_LOG);
    }

    /**
     * Counts fruits of "this tree": traces the leaves' distance gradient down to the trunk to find
     * this tree's own root, then counts fruits on the (capped) canopy around it. Traces that find no
     * wood give up and report full, so no fruit grows on a trunk-less leaf mass.
     */
    static int fruitsOnTree(ServerLevel level, BlockPos leafPos) {
        int fruits = 0;
        BlockPos root = null;
        BlockPos cur = leafPos;
        // Each step moves to a strictly lower leaf distance. Distances are at most 7, so 8
        // iterations always cover the whole climb.
        for (int guard = 0; guard < 8 && root == null; guard++) {
            BlockState cs = level.getBlockState(cur);
            if (!cs.is(AllspiceBlocks.ALLSPICE_LEAVES)) {
                break;
            }
            int d = cs.getValue(LeavesBlock.DISTANCE);
            BlockPos next = null;
            // A log anywhere around cur beats a leaf. Among lower leaves, the first in
            // Direction.values() order is the one followed.
            for (Direction dir : Direction.values()) {
                BlockPos n = cur.relative(dir);
                BlockState ns = level.getBlockState(n);
                if (isLog(ns)) {
                    root = n;
                    break;
                }
                if (next == null && ns.is(AllspiceBlocks.ALLSPICE_LEAVES)
                        && ns.getValue(LeavesBlock.DISTANCE) < d) {
                    next = n;
                }
            }
            if (root == null && next != null) {
                cur = next; // climb the distance gradient toward the trunk
            } else {
                break;
            }
        }
        if (root == null) {
            return MAX_FRUITS; // no wood found: report the tree as full
        }
        // Log column: BFS across log neighbours from the root (covers the whole trunk+branch stem).
        Set<BlockPos> logs = new HashSet<>();
        ArrayDeque<BlockPos> q = new ArrayDeque<>();
        logs.add(root);
        q.add(root);
        // The size is checked only before polling, so the set can overshoot MAX_LOGS by a few
        // blocks.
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
        // Canopy: flood from the logs outward, climbing exactly one leaf distance level per step.
        Set<BlockPos> leaves = new HashSet<>();
        ArrayDeque<BlockPos> lq = new ArrayDeque<>();
        ArrayDeque<Integer> dq = new ArrayDeque<>();
        // Logs are seeded at distance 0, so only leaves of distance 1 that touch this stem start
        // the canopy.
        for (BlockPos l : logs) {
            lq.add(l);
            dq.add(0);
        }
        // Fruit under leaves beyond the MAX_LEAVES cap is not counted, so a very large canopy can
        // exceed MAX_FRUITS.
        while (!lq.isEmpty() && leaves.size() < MAX_LEAVES) {
            BlockPos p = lq.poll();
            int d = dq.poll();
            for (Direction dir : Direction.values()) {
                BlockPos n = p.relative(dir);
                if (leaves.contains(n)) {
                    continue;
                }
                BlockState ns = level.getBlockState(n);
                if (ns.is(AllspiceBlocks.ALLSPICE_LEAVES) && ns.getValue(LeavesBlock.DISTANCE) == d + 1) {
                    leaves.add(n);
                    lq.add(n);
                    dq.add(d + 1);
                    // The leaves set ensures each leaf, and so each fruit under it, is counted at
                    // most once.
                    if (level.getBlockState(n.below()).is(AllspiceBlocks.HANGING_ALLSPICE_FRUIT)) {
                        fruits++;
                    }
                }
            }
        }
        return fruits;
    }
}
