/*
 * Generates allspice trees from five fixed templates, each built once at class load by
 * Template.make into lists of log and leaf offsets plus a height. place picks a template, a
 * quarter-turn count and a mirror flag at random, while placeBig places the wide template turned
 * toward a given direction; both go through build. build maps every log offset to a world position
 * through transform and returns false with no block changed if any log cell is blocked. It then
 * sets leaves, with a log distance found by breadth-first search, then logs, then up to ten
 * hanging fruits under leaves.
 */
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
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.Feature;

public record AllspiceTreeFeature() implements Feature {

    /**
     * The record has no fields, so the codec reads and writes nothing and just yields a new
     * instance.
     */
    public static final MapCodec<AllspiceTreeFeature> CODEC = MapCodec.unit(AllspiceTreeFeature::new);

    /**
     * Chance of choosing TREE_BIG over the four normal templates; it is only rolled when the level
     * is not a ServerLevel.
     */
    private static final float BIG_CHANCE = 0.1f;
    /**
     * Separate chance, rolled in build for each leaf, of hanging a fruit under that leaf.
     */
    private static final float FRUIT_CHANCE = 0.05f;

    @Override
    public MapCodec<AllspiceTreeFeature> codec() {
        return CODEC;
    }

    // szablon drzewa: pien i galezie jako (x, y, z, os); korona: lista (x, z, y, r)
    private record Template(List<int[]> logs, List<int[]> leaves, int height) {

        /**
         * Trunk logs fill x = 0, or x = 0 and 1 when wide, for y from 0 to trunk - 1, all with
         * axis code 0; branch entries are appended as given. A crown layer at height y takes each
         * column with x in -7..8 and z in -7..7 whose squared distance from (cx, cz) is at most
         * r*r + 0.5: for r = 2.0 the limit 4.5 keeps (2, 0) at 4 but drops (2, 1) at 5. The shared
         * key set skips cells already holding a log or an earlier leaf, so leaves never repeat or
         * overlap logs.
         */
        static Template make(int trunk, boolean wide, int[][] branch, double[][] crowns) {
            List<int[]> logs = new ArrayList<>();
            Set<String> taken = new HashSet<>();
            for (int y = 0; y < trunk; y++) {
                for (int x = 0; x < (wide ? 2 : 1); x++) {
                    logs.add(new int[] { x, y, 0, 0 });
                    taken.add(x + "," + y + ",0");
                }
            }
            for (int[] b : branch) {
                logs.add(b);
                taken.add(b[0] + "," + b[1] + "," + b[2]);
            }
            List<int[]> leaves = new ArrayList<>();
            for (double[] c : crowns) {
                int y = (int) c[2];
                double r = c[3];
                for (int x = -7; x <= 8; x++) {
                    for (int z = -7; z <= 7; z++) {
                        double dx = x - c[0], dz = z - c[1];
                        if (dx * dx + dz * dz > r * r + 0.5) {
                            continue;
                        }
                        String k = x + "," + y + "," + z;
                        if (taken.add(k)) {
                            leaves.add(new int[] { x, y, z });
                        }
                    }
                }
            }
            // Height is one above the topmost block; for TREE_1 the top crown layer is at y = 7,
            // giving 8, which build uses in its build-height check.
            int h = 0;
            for (int[] a : logs) {
                h = Math.max(h, a[1]);
            }
            for (int[] a : leaves) {
                h = Math.max(h, a[1]);
            }
            return new Template(logs, leaves, h + 1);
        }
    }

    /**
     * Six-log trunk with crown layers from y = 3 to 7, all centred on the trunk column.
     */
    private static final Template TREE_1 = Template.make(6, false, new int[0][], new double[][] {
            { 0, 0, 3, 2.0 }, { 0, 0, 4, 3.0 }, { 0, 0, 5, 3.0 }, { 0, 0, 6, 2.5 }, { 0, 0, 7, 1.5 } });

    private static final Template TREE_2 = Template.make(9, false, new int[0][], new double[][] {
            { 0, 0, 5, 2.0 }, { 0, 0, 6, 2.5 }, { 0, 0, 7, 2.5 }, { 0, 0, 8, 2.5 }, { 0, 0, 9, 2.0 },
            { 0, 0, 10, 1.0 } });

    private static final Template TREE_3 = Template.make(5, false, new int[0][], new double[][] {
            { 0, 0, 2, 2.0 }, { 0, 0, 3, 3.5 }, { 0, 0, 4, 3.5 }, { 0, 0, 5, 3.0 }, { 0, 0, 6, 2.0 },
            { 0, 0, 7, 1.0 } });

    // drzewo z pozioma galezia w strone +X
    private static final Template TREE_4 = Template.make(7, false,
            new int[][] { { 1, 4, 0, 1 }, { 2, 4, 0, 1 } }, new double[][] {
                    { 0, 0, 4, 2.0 }, { 0, 0, 5, 3.0 }, { 0, 0, 6, 3.0 }, { 0, 0, 7, 2.5 }, { 0, 0, 8, 1.5 },
                    // korona na koncu galezi
                    { 3, 0, 4, 1.5 }, { 3, 0, 5, 2.0 }, { 3, 0, 6, 1.5 } });

    /**
     * The wide trunk spans x = 0 and 1, so every crown is centred at x = 0.5; with r = 4.0 the
     * limit 16.5 spans x = -3 to 4 along z = 0.
     */
    private static final Template TREE_BIG = Template.make(7, true, new int[0][], new double[][] {
            { 0.5, 0, 3, 2.5 }, { 0.5, 0, 4, 3.5 }, { 0.5, 0, 5, 4.0 }, { 0.5, 0, 6, 4.0 }, { 0.5, 0, 7, 3.5 },
            { 0.5, 0, 8, 2.5 }, { 0.5, 0, 9, 1.5 } });

    /**
     * Pool for the uniform pick in place; TREE_BIG is not in it.
     */
    private static final Template[] NORMAL = { TREE_1, TREE_2, TREE_3, TREE_4 };

    /**
     * Target cells must be air or tagged as replaceable by trees; build additionally lets logs
     * overwrite blocks tagged as leaves.
     */
    private static boolean canReplace(BlockState s) {
        return s.isAir() || s.is(BlockTags.REPLACEABLE_BY_TREES);
    }

    @Override
    public boolean place(WorldGenLevel level, ChunkGenerator chunkGenerator, RandomSource rnd, BlockPos origin) {
        // The origin must be a spot where a sapling could survive, otherwise nothing is placed.
        if (!AllspiceBlocks.ALLSPICE_SAPLING.defaultBlockState().canSurvive(level, origin)) {
            return false;
        }
        // In a ServerLevel the big tree is never chosen, and short-circuiting skips the nextFloat
        // call, so later random draws differ from the other case.
        boolean worldgen = !(level instanceof ServerLevel);
        Template t = (worldgen && rnd.nextFloat() < BIG_CHANCE)
                ? TREE_BIG : NORMAL[rnd.nextInt(NORMAL.length)];
        return build(level, rnd, origin, t, rnd.nextInt(4), rnd.nextBoolean());
    }

    // stawia duze drzewo obrocone zgodnie z podanym kierunkiem, bez lustrzanego odbicia
    public static boolean placeBig(WorldGenLevel level, RandomSource rnd, BlockPos origin, Direction dir) {
        // One quarter turn maps template +X to +Z (south), so this count points template +X along
        // dir; EAST and any other value, such as UP or DOWN, give 0.
        int rot = switch (dir) {
            case SOUTH -> 1;
            case WEST -> 2;
            case NORTH -> 3;
            default -> 0;
        };
        return build(level, rnd, origin, TREE_BIG, rot, false);
    }

    private static boolean build(WorldGenLevel level, RandomSource rnd, BlockPos origin, Template t, int rot,
            boolean mirror) {
        // The whole tree is refused when the point two blocks above its height is outside the
        // build limit, before any block is read.
        if (level.isOutsideBuildHeight(origin.above(t.height() + 2))) {
            return false;
        }

        BlockState log = AllspiceBlocks.ALLSPICE_LOG.defaultBlockState();
        // Insertion order is kept, so the distance search below starts from the logs in template
        // order.
        Map<BlockPos, BlockState> logs = new LinkedHashMap<>();
        for (int[] l : t.logs()) {
            BlockPos p = transform(origin, l[0], l[1], l[2], rot, mirror);
            // Each base log, so both columns of the wide trunk, must stand where a sapling could
            // survive.
            if (l[1] == 0 && !AllspiceBlocks.ALLSPICE_SAPLING.defaultBlockState().canSurvive(level, p)) {
                return false;
            }
            var cur = level.getBlockState(p);
            // A blocked log cell aborts here; nothing has been set yet, so the world is left
            // unchanged.
            if (!canReplace(cur) && !cur.is(BlockTags.LEAVES)) {
                return false;
            }
            Direction.Axis axis = switch (l[3]) {
                case 1 -> Direction.Axis.X;
                case 2 -> Direction.Axis.Z;
                default -> Direction.Axis.Y;
            };
            // An odd number of quarter turns swaps the X and Z axes, so the +X branch of TREE_4
            // becomes a Z-axis log after one turn; vertical logs stay Y.
            if (rot % 2 == 1 && axis != Direction.Axis.Y) {
                axis = axis == Direction.Axis.X ? Direction.Axis.Z : Direction.Axis.X;
            }
            logs.put(p, log.setValue(RotatedPillarBlock.AXIS, axis));
        }

        Map<BlockPos, Boolean> leaves = new HashMap<>();
        for (int[] f : t.leaves()) {
            BlockPos p = transform(origin, f[0], f[1], f[2], rot, mirror);
            // A cell claimed by a log is never given a leaf, and a blocked leaf cell is dropped
            // silently instead of aborting the tree.
            if (logs.containsKey(p)) {
                continue;
            }
            if (canReplace(level.getBlockState(p))) {
                leaves.put(p, true);
            }
        }

        // BFS (6 sasiadow) od klod przez liscie: odleglosc dla LeavesBlock.DISTANCE
        Map<BlockPos, Integer> dist = new HashMap<>();
        // The list serves as the queue: it is walked by index while new leaves are appended. With
        // every log seeded at 0, each leaf gets the step count to its nearest log through this
        // tree's leaves only.
        List<BlockPos> queue = new ArrayList<>(logs.keySet());
        for (BlockPos p : queue) {
            dist.put(p, 0);
        }
        for (int i = 0; i < queue.size(); i++) {
            BlockPos p = queue.get(i);
            int d = dist.get(p);
            for (Direction dir : Direction.values()) {
                BlockPos n = p.relative(dir);
                if (leaves.containsKey(n) && !dist.containsKey(n)) {
                    dist.put(n, d + 1);
                    queue.add(n);
                }
            }
        }

        for (BlockPos p : leaves.keySet()) {
            // Leaves the search never reached default to 7, and values are clamped to the 1..7
            // range of the distance property; a leaf touching a log gets 1. Non-persistent leaves
            // at 7 are the ones vanilla leaf decay removes.
            int d = Math.max(1, Math.min(7, dist.getOrDefault(p, 7)));
            BlockState ls = AllspiceBlocks.ALLSPICE_LEAVES.defaultBlockState()
                    .setValue(LeavesBlock.DISTANCE, d)
                    .setValue(LeavesBlock.PERSISTENT, false);
            // Flag 19 is 1 + 2 + 16: notify neighbours, send to clients, and skip neighbour shape
            // updates.
            level.setBlock(p, ls, 19);
        }
        // Logs go in after leaves and each cell is read again; a cell that no longer holds air, a
        // tree-replaceable block or leaves is left alone instead of failing the tree.
        for (var e : logs.entrySet()) {
            var cur = level.getBlockState(e.getKey());
            if (canReplace(cur) || cur.is(BlockTags.LEAVES)) {
                level.setBlock(e.getKey(), e.getValue(), 19);
            }
        }

        int fruits = 0;
        for (BlockPos p : leaves.keySet()) {
            // At most 10 fruits per tree; leaves are visited in hash-map order, not top to bottom.
            if (fruits >= 10) {
                break;
            }
            BlockPos below = p.below();
            // The roll happens before the position checks, so a crown of 100 leaves gives about 5
            // candidates before filtering.
            if (rnd.nextFloat() >= FRUIT_CHANCE) {
                continue;
            }
            // The cell below must be air and not a log or leaf cell of this tree, so fruit only
            // hangs under the crown's underside.
            if (leaves.containsKey(below) || logs.containsKey(below)) {
                continue;
            }
            if (!level.getBlockState(below).isAir()) {
                continue;
            }
            // Fruit age is random from 0 to 2.
            level.setBlock(below,
                    AllspiceBlocks.HANGING_ALLSPICE_FRUIT.defaultBlockState()
                            .setValue(AllspiceFruitBlock.AGE, rnd.nextInt(3)),
                    19);
            fruits++;
        }
        return true;
    }

    /**
     * Transformacja wspolrzednych szablonu. Mirror odwraca x, kazdy obrot
     * o 90 st.: (x, z) -> (-z, x).
     */
    private static BlockPos transform(BlockPos o, int x, int y, int z, int rot, boolean mirror) {
        // Mirroring is applied before rotating. For (x, z) = (2, 1), one turn gives (-1, 2) and
        // two turns give (-2, -1); with mirror, one turn gives (-1, -2).
        if (mirror) {
            x = -x;
        }
        for (int i = 0; i < rot; i++) {
            int nx = -z;
            z = x;
            x = nx;
        }
        return o.offset(x, y, z);
    }
}
