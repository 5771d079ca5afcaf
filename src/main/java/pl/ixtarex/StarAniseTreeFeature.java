package pl.ixtarex;

import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.Feature;

/**
 * Anise Tree generator with 4 forms. Each form is a template (logs with axes
 * + round canopy layers). At placement the template is rotated and optionally
 * mirrored with the tree's RNG (8 transforms), and leaves get their distance
 * to the nearest log. A canopy leaf exposed to air can get a BLOOM or FRUIT
 * stage right at generation, up to 15 per tree.
 */
public record StarAniseTreeFeature() implements Feature {

    /**
     * A unit codec carries no settings, so every placed tree decodes to the same feature instance.
     */
    public static final MapCodec<StarAniseTreeFeature> CODEC = MapCodec.unit(StarAniseTreeFeature::new);

    public MapCodec<StarAniseTreeFeature> codec() {
        return CODEC;
    }

    // ----- tree templates (dx,dy,dz from trunk base) -----

    /** A template tree: trunk + branch logs with an axis (0=Y,1=X,2=Z), and round canopy blobs. */
    private record Template(List<int[]> logs, List<int[]> leaves, int height) {
        /** Builds a tree from a single-column trunk height, branch logs and crown spec. */
        static Template make(int trunk, int[][] branch, double[][] crowns) {
            // crowns: {cx, cz, y, radius} round blobs merged
            List<int[]> logs = new ArrayList<>();
            // positions already used by logs or leaves
            Set<String> taken = new HashSet<>();
            // trunk column 0..trunk-1
            for (int y = 0; y < trunk; y++) {
                logs.add(new int[]{0, y, 0, 0});
                taken.add("0," + y + ",0");
            }
            for (int[] b : branch) { logs.add(b); taken.add(b[0] + "," + b[1] + "," + b[2]); }

            List<int[]> leaves = new ArrayList<>();
            for (double[] c : crowns) {
                int cy = (int) c[2];
                double rad = c[3];
                // Only cells with x in -7..8 and z in -7..7 are scanned, so any part of a blob
                // outside that window is dropped.
                for (int x = -7; x <= 8; x++) {
                    for (int z = -7; z <= 7; z++) {
                        double dx = x - c[0], dz = z - c[1];
                        // The +0.5 widens the circle slightly. Radius 1.0 gives 1.5, taking the
                        // four side cells but not the diagonals (2). Radius 0.5 gives 0.75, the
                        // center only. Radius 3.0 gives 9.5, taking (3,0) and (2,2) but not (3,1).
                        if (dx * dx + dz * dz <= rad * rad + 0.5) {
                            // add returns false for a cell already held by a log or an earlier
                            // blob, so overlapping blobs never list a leaf twice.
                            if (taken.add(x + "," + cy + "," + z)) leaves.add(new int[]{x, cy, z});
                        }
                    }
                }
            }
            int h = 0;
            for (int[] l : logs) h = Math.max(h, l[1]);
            for (int[] l : leaves) h = Math.max(h, l[1]);
            // Height is one above the highest template cell, for example 10 for TREE_1, whose top
            // blob sits at y 9.
            return new Template(logs, leaves, h + 1);
        }
    }

    private static final Template TREE_1 = Template.make(7, new int[0][], new double[][]{
            {0, 0, 3, 3.0}, {0, 0, 4, 2.5}, {0, 0, 5, 2.5}, {0, 0, 6, 2.0}, {0, 0, 7, 1.5}, {0, 0, 8, 1.0}, {0, 0, 9, 0.5}
    });
    private static final Template TREE_2 = Template.make(5, new int[0][], new double[][]{
            {0, 0, 2, 2.0}, {0, 0, 3, 3.0}, {0, 0, 4, 3.0}, {0, 0, 5, 2.5}, {0, 0, 6, 1.5}, {0, 0, 7, 0.5}
    });
    private static final Template TREE_3 = Template.make(4, new int[0][], new double[][]{
            {0, 0, 2, 2.0}, {0, 0, 3, 3.0}, {0, 0, 4, 3.0}, {0, 0, 5, 2.0}, {0, 0, 6, 1.0}
    });
    private static final Template TREE_4 = Template.make(6,
            new int[][]{{1, 3, 0, 1}, {2, 3, 0, 1}},
            new double[][]{
                    {0, 0, 4, 2.0}, {0, 0, 5, 2.5}, {0, 0, 6, 2.5}, {0, 0, 7, 1.5}, {0, 0, 8, 0.5},
                    {3, 0, 3, 1.5}, {3, 0, 4, 2.0}, {3, 0, 5, 1.0}
            });
    private static final Template[] TREES = {TREE_1, TREE_2, TREE_3, TREE_4};

    // Per-leaf chance of a bloom or fruit stage at generation, for leaves
    // exposed to air.
    private static final float BLOOM_CHANCE = 0.05f;

    private static boolean canReplace(BlockState s) {
        return s.isAir() || s.is(BlockTags.REPLACEABLE_BY_TREES);
    }

    public boolean place(WorldGenLevel level, ChunkGenerator chunkGenerator, RandomSource rnd, BlockPos origin) {
        // check ground via the sapling's survival check at the trunk base
        if (!StarAniseBlocks.STAR_ANISE_SAPLING.defaultBlockState().canSurvive(level, origin)) return false;

        Template t = TREES[rnd.nextInt(TREES.length)];
        int rot = rnd.nextInt(4);
        boolean mirror = rnd.nextBoolean();
        return build(level, rnd, origin, t, rot, mirror);
    }

    /** True if the leaf has at least one air face that isn't a trunk/leaf block. */
    private static boolean exposedToAir(WorldGenLevel level, BlockPos p, Map<BlockPos, Boolean> leaves, Map<BlockPos, BlockState> logs) {
        for (Direction d : Direction.values()) {
            BlockPos n = p.relative(d);
            // Planned leaves and logs count as covered even while the world still holds air there,
            // because blocks are set one by one.
            if (leaves.containsKey(n) || logs.containsKey(n)) continue;
            if (level.getBlockState(n).isAir()) return true;
        }
        return false;
    }

    /** Mirrors and rotates a template point around the trunk base and adds the origin. */
    private static BlockPos xform(BlockPos o, int dx, int dy, int dz, int rot, boolean mirror) {
        int x = dx, z = dz;
        if (mirror) x = -x;
        // Each quarter turn maps (x,z) to (-z,x), after the mirror, so (1,0) becomes (0,1) at rot
        // 1 and (-1,0) at rot 2.
        for (int i = 0; i < rot; i++) { int nx = -z, nz = x; x = nx; z = nz; }
        return o.offset(x, dy, z);
    }

    private static boolean build(WorldGenLevel level, RandomSource rnd, BlockPos origin, Template t, int rot, boolean mirror) {
        // Only the column top over the origin is tested, with two blocks of margin above the
        // template height.
        if (level.isOutsideBuildHeight(origin.above(t.height() + 2))) return false;

        BlockState log = StarAniseBlocks.STAR_ANISE_LOG.defaultBlockState();

        // 1) all wood: trunk + branches, each at its template axis rotated 90 deg
        //    on odd rotations. Collected first so leaves can be measured against it.
        Map<BlockPos, BlockState> logs = new LinkedHashMap<>();
        for (int[] l : t.logs()) {
            BlockPos p = xform(origin, l[0], l[1], l[2], rot, mirror);
            BlockState cur = level.getBlockState(p);
            // A blocked log cell aborts the whole tree before anything is written, so a refused
            // tree leaves the world untouched.
            if (!(canReplace(cur) || cur.is(BlockTags.LEAVES))) return false; // real obstruction: abort
            Direction.Axis ax = switch (l[3]) { case 1 -> Direction.Axis.X; case 2 -> Direction.Axis.Z; default -> Direction.Axis.Y; };
            // A quarter turn swaps horizontal X and Z, while a mirror along x keeps a horizontal
            // axis as it is.
            if (rot % 2 == 1 && ax != Direction.Axis.Y) ax = (ax == Direction.Axis.X) ? Direction.Axis.Z : Direction.Axis.X;
            logs.put(p, log.setValue(RotatedPillarBlock.AXIS, ax));
        }

        // 2) all leaf positions that are neither wood nor blocked
        Map<BlockPos, Boolean> leaves = new HashMap<>();
        for (int[] f : t.leaves()) {
            BlockPos p = xform(origin, f[0], f[1], f[2], rot, mirror);
            if (logs.containsKey(p)) continue; // an overlapping wood position wins
            // A blocked leaf cell is only skipped and never aborts the tree, unlike a blocked log.
            if (!canReplace(level.getBlockState(p))) continue;
            leaves.put(p, true);
        }

        // 3) leaf distance, BFS seeded by the logs
        Map<BlockPos, Integer> dist = new HashMap<>();
        // A breadth-first walk from every log at once gives each leaf the fewest steps through
        // planned leaves to any log.
        List<BlockPos> queue = new ArrayList<>(logs.keySet());
        for (BlockPos p : queue) dist.put(p, 0);
        for (int i = 0; i < queue.size(); i++) {
            BlockPos p = queue.get(i);
            int d = dist.get(p);
            for (Direction dir : Direction.values()) {
                BlockPos n = p.relative(dir);
                if (leaves.containsKey(n) && !dist.containsKey(n)) { dist.put(n, d + 1); queue.add(n); }
            }
        }

        // 4) place leaves with their distance and stage, then the wood
        int blooms = 0, fruits = 0;
        // HashMap order is unspecified, so which leaves take a stage depends on that order as well
        // as the RNG.
        for (BlockPos p : leaves.keySet()) {
            // A leaf with no path to a log gets 7, the highest value the distance property holds.
            int d = Math.max(1, Math.min(7, dist.getOrDefault(p, 7)));
            int stage = 0;
            // only leaves with an air-facing face can take a stage, at most 15 per tree
            if (exposedToAir(level, p, leaves, logs) && rnd.nextFloat() < BLOOM_CHANCE) {
                stage = 1 + rnd.nextInt(2); // 1 bloom, 2 fruit
                // The cap applies after the draw, so the RNG still advances once more leaves reach
                // it.
                if (blooms + fruits >= 15) stage = 0;
                if (stage == 1) blooms++;
                if (stage == 2) fruits++;
            }
            BlockState ls = StarAniseBlocks.STAR_ANISE_LEAVES.defaultBlockState()
                    .setValue(LeavesBlock.DISTANCE, d)
                    .setValue(LeavesBlock.PERSISTENT, false)
                    .setValue(StarAniseLeavesBlock.STAGE, stage);
            // 19 combines the update flags 1, 2 and 16.
            level.setBlock(p, ls, 19);
        }
        for (Map.Entry<BlockPos, BlockState> e : logs.entrySet()) {
            BlockState cur = level.getBlockState(e.getKey());
            if (canReplace(cur) || cur.is(BlockTags.LEAVES)) {
                level.setBlock(e.getKey(), e.getValue(), 19);
            }
        }
        return true;
    }
}
