/*
 * Places a nutmeg tree in the world by pasting one of five fixed shape templates, each parsed once
 * from coordinate strings into log and leaf offsets relative to the trunk base. place picks a
 * template and a random quarter-turn rotation and mirror, and placeBig always uses the
 * double-width template with a rotation taken from a facing. Both go through build, which checks
 * the site and then writes leaves, logs and hanging fruit. Leaf decay distances are computed with
 * a breadth-first search from the logs over the new leaf set. Block positions come from transform,
 * which mirrors first and then rotates about the base.
 */
package pl.ixtarex;

import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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

/**
 * Feature implementation that places a nutmeg tree from one of several pre-defined shape
 * templates.
 */
public record NutmegTreeFeature() implements Feature {

    /**
     * The record has no components, so the unit codec encodes nothing and decodes by making a
     * fresh instance.
     */
    public static final MapCodec<NutmegTreeFeature> CODEC = MapCodec.unit(NutmegTreeFeature::new);

    /**
     * Chance for place to use TREE_BIG, tested against rnd.nextFloat(); it is only drawn when the
     * level is not a ServerLevel.
     */
    private static final float BIG_CHANCE = 0.1f;
    /**
     * Per-leaf chance of hanging a fruit below it, tested against rnd.nextFloat() once for each
     * leaf examined until the cap is reached.
     */
    private static final float FRUIT_CHANCE = 0.05f;

    @Override
    public MapCodec<NutmegTreeFeature> codec() {
        return CODEC;
    }

    // --- templates --------------------------------------------------------

    /**
     * logs: x,y,z,axis (0=y,1=x,2=z) · leaves: ox,oy,oz (origin = trunk base, y=0; +y up, +x
     * east, -z north).
     */
    private record Template(int[][] logs, int[][] leaves, int height) {
        /**
         * Height is one more than the highest y across logs and leaves. For TREE_3 the top log is
         * at y=4 and the top leaf at y=7, so the height is 8.
         */
        static Template parse(String l, String f) {
            int[][] logs = rows(l, 4);
            int[][] leaves = rows(f, 3);
            int h = 0;
            for (var row : logs) h = Math.max(h, row[1]);
            for (var row : leaves) h = Math.max(h, row[1]);
            return new Template(logs, leaves, h + 1);
        }

        /**
         * Splits on ";" into rows and on "," into fields, then parses the first n fields of each
         * row. Extra fields are ignored. A short row or a non-number throws, and because every
         * template is a static field, that happens during class initialisation.
         */
        private static int[][] rows(String s, int n) {
            String[] rows = s.split(";");
            int[][] out = new int[rows.length][n];
            for (int i = 0; i < rows.length; i++) {
                String[] c = rows[i].split(",");
                for (int j = 0; j < n; j++) out[i][j] = Integer.parseInt(c[j]);
            }
            return out;
        }
    }

    /**
     * Leaves are only written where this holds; logs also accept existing leaves by adding a
     * separate BlockTags.LEAVES check.
     */
    private static boolean canReplace(BlockState state) {
        return state.isAir() || state.is(BlockTags.REPLACEABLE_BY_TREES);
    }

    // --- normal trunk (1x1) ----------------------------------------------

    private static final Template TREE_1 = Template.parse(
            "0,0,0,0;0,1,0,0;0,2,0,0;0,3,0,0;0,4,0,0;0,5,0,0;0,6,0,0;0,7,0,0",
            "-3,2,-1;-3,2,0;-3,2,1;-2,2,-2;-2,2,-1;-2,2,0;-2,2,1;-2,2,2;-1,2,-3;-1,2,-2;"
                    + "-1,2,-1;-1,2,0;-1,2,1;-1,2,2;-1,2,3;0,2,-3;0,2,-2;0,2,-1;0,2,1;0,2,2;"
                    + "0,2,3;1,2,-3;1,2,-2;1,2,-1;1,2,0;1,2,1;1,2,2;1,2,3;2,2,-2;2,2,-1;2,2,0;"
                    + "2,2,1;2,2,2;3,2,-1;3,2,1;-3,3,0;-3,3,1;-2,3,-2;-2,3,-1;-2,3,0;-2,3,1;"
                    + "-2,3,2;-1,3,-2;-1,3,-1;-1,3,0;-1,3,1;-1,3,2;-1,3,3;0,3,-3;0,3,-2;0,3,-1;"
                    + "0,3,1;0,3,2;0,3,3;1,3,-3;1,3,-2;1,3,-1;1,3,0;1,3,1;1,3,2;2,3,-2;2,3,-1;"
                    + "2,3,0;2,3,1;2,3,2;3,3,0;-2,4,-1;-2,4,0;-1,4,-2;-1,4,-1;-1,4,0;-1,4,1;"
                    + "-1,4,2;0,4,-2;0,4,-1;0,4,1;0,4,2;1,4,-2;1,4,-1;1,4,0;1,4,1;1,4,2;"
                    + "2,4,-1;2,4,0;2,4,1;-2,5,-1;-2,5,0;-2,5,1;-1,5,-2;-1,5,-1;-1,5,0;-1,5,1;"
                    + "-1,5,2;0,5,-2;0,5,-1;0,5,1;0,5,2;1,5,-1;1,5,0;1,5,1;1,5,2;2,5,-1;2,5,0;"
                    + "2,5,1;-1,6,-1;-1,6,0;-1,6,1;0,6,-1;0,6,1;1,6,-1;1,6,0;1,6,1;-1,7,-1;"
                    + "-1,7,0;-1,7,1;0,7,-1;0,7,1;1,7,-1;1,7,0;1,7,1;0,8,0");

    // --- trunk with horizontal branches -----------------------------------

    private static final Template TREE_2 = Template.parse(
            "0,0,0,0;0,1,0,0;0,2,0,0;-2,3,0,1;-1,3,0,1;0,3,0,0;1,3,0,1;2,3,0,1;0,4,0,0;0,5,-2,2;"
                    + "0,5,-1,2;0,5,0,0;0,5,1,2;0,5,2,2;0,6,0,0;-2,7,0,1;-1,7,0,1;0,7,0,0;1,7,0,1;"
                    + "2,7,0,1;0,8,0,0;0,9,0,0",
            "-3,3,-1;-3,3,0;-3,3,1;-2,3,-2;-2,3,-1;-2,3,1;-2,3,2;-1,3,-2;-1,3,-1;-1,3,1;-1,3,2;"
                    + "-1,3,3;0,3,-3;0,3,-2;0,3,-1;0,3,1;0,3,2;0,3,3;1,3,-2;1,3,-1;1,3,1;1,3,2;"
                    + "2,3,-2;2,3,-1;2,3,1;2,3,2;3,3,-1;3,3,0;3,3,1;-2,4,1;-1,4,-2;-1,4,-1;-1,4,0;"
                    + "-1,4,1;-1,4,2;0,4,-2;0,4,-1;0,4,1;0,4,2;1,4,-1;1,4,0;1,4,1;1,4,2;2,4,-1;"
                    + "2,4,0;2,4,1;-3,5,-1;-3,5,0;-3,5,1;-2,5,-2;-2,5,-1;-2,5,0;-2,5,1;-2,5,2;"
                    + "-1,5,-3;-1,5,-2;-1,5,-1;-1,5,0;-1,5,1;-1,5,2;-1,5,3;0,5,-3;0,5,3;1,5,-2;"
                    + "1,5,-1;1,5,0;1,5,1;1,5,2;1,5,3;2,5,-2;2,5,-1;2,5,0;2,5,1;2,5,2;3,5,-1;"
                    + "3,5,0;3,5,1;-2,6,-1;-1,6,-2;-1,6,-1;-1,6,0;-1,6,1;-1,6,2;0,6,-1;0,6,1;"
                    + "1,6,-1;1,6,0;1,6,1;2,6,-1;2,6,0;2,6,1;-2,7,-1;-2,7,1;-1,7,-2;-1,7,-1;"
                    + "-1,7,1;-1,7,2;0,7,-2;0,7,-1;0,7,1;0,7,2;1,7,-2;1,7,-1;1,7,1;2,7,-1;2,7,1;"
                    + "-1,8,-1;-1,8,0;-1,8,1;0,8,-1;0,8,1;1,8,-1;1,8,0;1,8,1;-1,9,-1;-1,9,0;"
                    + "-1,9,1;0,9,-1;0,9,1;1,9,-1;1,9,0;1,9,1;0,10,0");

    // --- short stumpy trunk ----------------------------------------------

    private static final Template TREE_3 = Template.parse(
            "0,0,0,0;0,1,0,0;0,2,0,0;0,3,0,0;0,4,0,0",
            "-2,2,-1;-2,2,1;-1,2,-1;-1,2,0;-1,2,1;0,2,-2;0,2,-1;0,2,1;0,2,2;1,2,-2;1,2,-1;"
                    + "1,2,0;1,2,1;1,2,2;2,2,-1;2,2,0;2,2,1;-2,3,1;-1,3,-2;-1,3,-1;-1,3,0;"
                    + "-1,3,1;-1,3,2;0,3,-2;0,3,-1;0,3,1;0,3,2;1,3,-1;1,3,0;1,3,1;1,3,2;2,3,-1;"
                    + "2,3,0;2,3,1;-2,4,-1;-2,4,1;-1,4,-2;-1,4,-1;-1,4,0;-1,4,1;-1,4,2;0,4,-1;"
                    + "0,4,1;0,4,2;1,4,-1;1,4,0;1,4,1;1,4,2;2,4,-1;2,4,0;2,4,1;-1,5,-1;-1,5,0;"
                    + "-1,5,1;0,5,-1;0,5,0;0,5,1;1,5,-1;1,5,0;1,5,1;-1,6,-1;-1,6,0;-1,6,1;0,6,-1;"
                    + "0,6,0;0,6,1;1,6,-1;1,6,0;1,6,1;0,7,0");

    // --- tall narrow trunk ------------------------------------------------

    private static final Template TREE_4 = Template.parse(
            "0,0,0,0;0,1,0,0;0,2,0,0;0,3,0,0;0,4,0,0;0,5,0,0;0,6,0,0;0,7,0,0;0,8,0,0;0,9,0,0;"
                    + "0,10,0,0;0,11,0,0",
            "-2,4,-1;-2,4,0;-2,4,1;-1,4,-2;-1,4,-1;-1,4,0;-1,4,1;0,4,-2;0,4,-1;0,4,1;0,4,2;"
                    + "1,4,-2;1,4,-1;1,4,0;1,4,2;2,4,-1;2,4,0;2,4,1;-2,5,0;-2,5,1;-1,5,-2;-1,5,-1;"
                    + "-1,5,0;-1,5,2;0,5,-1;0,5,1;0,5,2;1,5,0;1,5,1;1,5,2;2,5,-1;2,5,0;2,5,1;"
                    + "-2,6,-1;-2,6,0;-2,6,1;-1,6,-2;-1,6,-1;-1,6,0;-1,6,1;-1,6,2;0,6,-2;0,6,-1;"
                    + "0,6,1;0,6,2;1,6,-2;1,6,-1;1,6,0;2,6,0;2,6,1;-2,7,0;-2,7,1;-1,7,-2;-1,7,-1;"
                    + "-1,7,0;-1,7,1;-1,7,2;0,7,-2;0,7,-1;0,7,1;0,7,2;1,7,-1;1,7,0;1,7,2;2,7,-1;"
                    + "2,7,1;-2,8,-1;-2,8,0;-1,8,0;-1,8,1;0,8,-2;0,8,-1;0,8,1;0,8,2;1,8,-2;"
                    + "1,8,-1;1,8,0;1,8,1;1,8,2;2,8,-1;2,8,1;-2,9,-1;-2,9,0;-1,9,-2;-1,9,0;-1,9,1;"
                    + "-1,9,2;0,9,-2;0,9,-1;0,9,1;0,9,2;1,9,-2;1,9,-1;1,9,0;1,9,1;1,9,2;-1,10,-1;"
                    + "-1,10,0;-1,10,1;0,10,-1;0,10,1;1,10,-1;1,10,0;1,10,1;-1,11,-1;-1,11,0;"
                    + "-1,11,1;0,11,-1;0,11,1;1,11,-1;1,11,0;1,11,1;0,12,0");

    // --- double-width trunk -----------------------------------------------

    private static final Template TREE_BIG = Template.parse(
            "0,0,0,0;1,0,0,0;0,1,0,0;1,1,0,0;0,2,0,0;1,2,0,0;0,3,0,0;1,3,0,0;0,4,0,0;1,4,0,0;"
                    + "0,5,0,0;1,5,0,0;0,6,0,0;1,6,0,0;0,7,0,0",
            "-2,3,-2;-2,3,-1;-2,3,0;-2,3,1;-2,3,2;-1,3,-1;-1,3,0;-1,3,1;0,3,-3;0,3,-2;0,3,-1;"
                    + "0,3,1;0,3,2;0,3,3;1,3,-3;1,3,-2;1,3,-1;1,3,1;1,3,2;1,3,3;2,3,-2;2,3,-1;"
                    + "2,3,0;2,3,1;2,3,2;3,3,-2;3,3,-1;3,3,1;3,3,2;-3,4,-2;-3,4,-1;-3,4,0;-3,4,2;"
                    + "-2,4,-3;-2,4,-2;-2,4,-1;-2,4,0;-2,4,1;-2,4,3;-1,4,-4;-1,4,-3;-1,4,-2;"
                    + "-1,4,-1;-1,4,0;-1,4,1;-1,4,2;-1,4,3;-1,4,4;0,4,-4;0,4,-3;0,4,-2;0,4,-1;"
                    + "0,4,1;0,4,2;0,4,3;0,4,4;1,4,-4;1,4,-3;1,4,-2;1,4,-1;1,4,1;1,4,2;1,4,3;"
                    + "1,4,4;2,4,-4;2,4,-3;2,4,-2;2,4,-1;2,4,0;2,4,1;2,4,2;3,4,-3;3,4,-2;3,4,-1;"
                    + "3,4,0;3,4,1;3,4,2;3,4,3;4,4,-2;4,4,-1;4,4,0;4,4,1;4,4,2;-3,5,-2;-3,5,-1;"
                    + "-3,5,0;-3,5,1;-3,5,2;-2,5,-3;-2,5,-2;-2,5,-1;-2,5,0;-2,5,1;-2,5,3;-1,5,-4;"
                    + "-1,5,-3;-1,5,-2;-1,5,-1;-1,5,0;-1,5,1;-1,5,2;-1,5,3;-1,5,4;0,5,-4;0,5,-3;"
                    + "0,5,-2;0,5,-1;0,5,1;0,5,2;0,5,3;0,5,4;1,5,-4;1,5,-3;1,5,-2;1,5,-1;1,5,1;"
                    + "1,5,2;1,5,3;1,5,4;2,5,-3;2,5,-2;2,5,-1;2,5,0;2,5,1;2,5,2;2,5,3;3,5,-3;"
                    + "3,5,-2;3,5,-1;3,5,0;3,5,1;3,5,3;4,5,-2;4,5,-1;4,5,1;-3,6,-2;-3,6,-1;-3,6,0;"
                    + "-3,6,1;-3,6,2;-2,6,-3;-2,6,-2;-2,6,-1;-2,6,0;-2,6,1;-2,6,3;-1,6,-2;-1,6,-1;"
                    + "-1,6,0;-1,6,1;-1,6,2;-1,6,3;-1,6,4;0,6,-3;0,6,-2;0,6,-1;0,6,1;0,6,2;0,6,3;"
                    + "1,6,-4;1,6,-3;1,6,-2;1,6,-1;1,6,1;1,6,2;1,6,3;1,6,4;2,6,-4;2,6,-3;2,6,-2;"
                    + "2,6,-1;2,6,0;2,6,1;2,6,2;2,6,3;2,6,4;3,6,-3;3,6,-2;3,6,-1;3,6,0;3,6,1;"
                    + "3,6,2;3,6,3;4,6,-2;4,6,-1;4,6,0;4,6,1;4,6,2;-2,7,-2;-2,7,-1;-2,7,0;-2,7,1;"
                    + "-2,7,2;-1,7,-1;-1,7,0;-1,7,1;-1,7,2;0,7,-3;0,7,-2;0,7,-1;0,7,1;0,7,2;"
                    + "1,7,-3;1,7,-2;1,7,-1;1,7,0;1,7,1;1,7,2;1,7,3;2,7,-1;2,7,0;2,7,1;2,7,2;"
                    + "3,7,-2;3,7,-1;3,7,0;3,7,1;3,7,2;-1,8,1;0,8,-2;0,8,-1;0,8,0;0,8,1;0,8,2;"
                    + "1,8,-2;1,8,-1;1,8,0;1,8,1;1,8,2;2,8,-1;2,8,0;2,8,1;0,9,-1;0,9,0;0,9,1;"
                    + "1,9,-1;1,9,0");

    /**
     * place picks uniformly from these four with rnd.nextInt(4). TREE_BIG is left out and reached
     * only through BIG_CHANCE or placeBig.
     */
    private static final Template[] NORMAL = {TREE_1, TREE_2, TREE_3, TREE_4};

    @Override
    public boolean place(WorldGenLevel level, ChunkGenerator chunkGenerator, RandomSource rnd,
                         BlockPos origin) {
        // This only tests the origin; build repeats the same survival test for every log at y=0,
        // which matters for the two-block base of TREE_BIG.
        if (!NutmegBlocks.NUTMEG_SAPLING.defaultBlockState().canSurvive(level, origin)) {
            return false; // wrong block under the trunk base
        }
        boolean worldgen = !(level instanceof ServerLevel);
        // Because of short-circuiting, nextFloat is drawn only when worldgen is true, so the
        // random sequence differs between the two cases. The rotation (nextInt(4)) and the mirror
        // (nextBoolean) are drawn after the template.
        Template t = worldgen && rnd.nextFloat() < BIG_CHANCE
                ? TREE_BIG
                : NORMAL[rnd.nextInt(NORMAL.length)];
        return build(level, rnd, origin, t, rnd.nextInt(4), rnd.nextBoolean());
    }

    /**
     * Places the big tree template, rotated according to the given facing and never mirrored.
     */
    public static boolean placeBig(WorldGenLevel level, RandomSource rnd, BlockPos origin,
                                   Direction facing) {
        // Rotation counts quarter turns applied by transform, each turning +x toward +z. The
        // template's +x side (east) then faces east at 0, south at 1, west at 2 and north at 3.
        // Any other direction, such as UP or DOWN, falls back to 0.
        int rot = switch (facing) {
            case EAST -> 0;
            case SOUTH -> 1;
            case WEST -> 2;
            case NORTH -> 3;
            default -> 0;
        };
        return build(level, rnd, origin, TREE_BIG, rot, false);
    }

    /**
     * Paste {@code t} at {@code origin} with an {@code ry}x90deg yaw (ry=0 keeps the
     * template), optionally mirrored. Sets logs, connectivity-distance leaves and hanging fruit;
     * Y-axis logs stay vertical.
     */
    private static boolean build(WorldGenLevel level, RandomSource rnd, BlockPos origin,
                                 Template t, int ry, boolean mirror) {
        // Checks two blocks above the template's top. For TREE_BIG the height is 10 (top leaf
        // y=9), so origin+12 must lie within build height or nothing is placed.
        if (level.isOutsideBuildHeight(origin.above(t.height + 2))) {
            return false;
        }
        BlockState log = NutmegBlocks.NUTMEG_LOG.defaultBlockState();

        // Resolve every transformed log position once. All of these values are needed by both the
        // foliage-distance pass and the two mutation passes below.
        Map<BlockPos, BlockState> logs = new LinkedHashMap<>();
        // This loop only validates and collects. A false return here happens before any block is
        // written, so a rejected site is left untouched.
        for (int[] l : t.logs) {
            BlockPos p = transform(origin, l[0], l[1], l[2], ry, mirror);
            // Every log at y=0 must pass the sapling survival test, so for TREE_BIG both base
            // blocks need valid ground.
            if (l[1] == 0 && !NutmegBlocks.NUTMEG_SAPLING.defaultBlockState().canSurvive(level, p)) {
                return false; // every trunk base block needs supporting ground
            }
            BlockState cur = level.getBlockState(p);
            // Existing leaves count as free for logs, so a trunk may grow through foliage, while
            // any other non-replaceable block rejects the whole tree.
            if (!canReplace(cur) && !cur.is(BlockTags.LEAVES)) {
                return false;
            }
            Direction.Axis axis = switch (l[3]) {
                case 1 -> Direction.Axis.X;
                case 2 -> Direction.Axis.Z;
                default -> Direction.Axis.Y;
            };
            // A quarter turn swaps horizontal axes, so odd rotations swap X and Z. For example,
            // the TREE_2 branch at (-2,3,0) with axis X lands at (0,3,-2) after ry=1 and must run
            // along Z. Mirroring only negates x, so it never changes an axis.
            if (ry % 2 == 1 && axis != Direction.Axis.Y) {
                axis = (axis == Direction.Axis.X) ? Direction.Axis.Z : Direction.Axis.X;
            }
            // The LinkedHashMap keeps template order for the BFS seed and the write pass. If a
            // position repeats, the later entry wins.
            logs.put(p, log.setValue(RotatedPillarBlock.AXIS, axis));
        }

        // Template leaves that don't overlap a log and land on a replaceable block.
        Map<BlockPos, Boolean> leaves = new HashMap<>();
        // Leaves overlapping a log position, or landing on anything not replaceable, are dropped
        // silently rather than failing the tree.
        for (int[] f : t.leaves) {
            BlockPos p = transform(origin, f[0], f[1], f[2], ry, mirror);
            if (logs.containsKey(p) || !canReplace(level.getBlockState(p))) {
                continue;
            }
            leaves.put(p, true);
        }

        // Breadth-first distance from the logs through the new leaves.
        Map<BlockPos, Integer> dist = new HashMap<>();
        // The index loop keeps reading queue.size() while neighbours are appended, so the list
        // works as a FIFO queue. All logs start at distance 0, and the search only walks the six
        // face neighbours that are among this tree's new leaves.
        List<BlockPos> queue = new ArrayList<>(logs.keySet());
        for (BlockPos p : queue) dist.put(p, 0);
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
            // Clamps to the 1..7 range that LeavesBlock.DISTANCE allows. A leaf touching a log
            // gets 1; a leaf unreachable from any log defaults to 7, as does any leaf more than
            // seven steps away.
            int d = Math.max(1, Math.min(7, dist.getOrDefault(p, 7)));
            // Non-persistent leaves follow normal decay rules, so any leaf left at distance 7 can
            // decay on its own.
            BlockState ls = NutmegBlocks.NUTMEG_LEAVES.defaultBlockState()
                    .setValue(LeavesBlock.DISTANCE, d)
                    .setValue(LeavesBlock.PERSISTENT, false);
            // Flag 19 combines neighbour updates (1), client sync (2) and known-shape (16), so
            // placement does not trigger shape updates that would recompute the distances just
            // set.
            level.setBlock(p, ls, 19);
        }
        // Logs are written after all leaves. Each position is re-read and skipped if it is no
        // longer replaceable or leaves, so a partly placed tree still returns true.
        for (Map.Entry<BlockPos, BlockState> e : logs.entrySet()) {
            BlockState cur = level.getBlockState(e.getKey());
            if (!canReplace(cur) && !cur.is(BlockTags.LEAVES)) {
                continue;
            }
            level.setBlock(e.getKey(), e.getValue(), 19);
        }

        // A few nutmeg hanging from bottom leaves · max 10 per tree.
        int fruits = 0;
        // Leaves are visited in HashMap order, so which leaves get fruit is not tied to template
        // order. At most 10 fruit are placed per tree.
        for (BlockPos p : leaves.keySet()) {
            if (fruits >= 10) break;
            BlockPos below = p.below();
            // rnd.nextFloat() is evaluated first, so one draw is consumed for every leaf examined.
            // The block below must be air and must not be part of this tree's leaves or logs.
            if (rnd.nextFloat() >= FRUIT_CHANCE
                    || leaves.containsKey(below)
                    || logs.containsKey(below)
                    || !level.getBlockState(below).isAir()) {
                continue;
            }
            // Fruit age is random in 0..3, one extra draw per placed fruit.
            level.setBlock(below,
                    NutmegBlocks.HANGING_NUTMEG_FRUIT.defaultBlockState()
                            .setValue(NutmegFruitBlock.AGE, rnd.nextInt(4)),
                    19);
            fruits++;
        }
        // Reached whenever validation passed, even if some log writes were skipped or no fruit was
        // placed.
        return true;
    }

    /**
     * Mirroring negates x before rotating. Each quarter turn maps (x, z) to (-z, x): (1,0,0)
     * becomes (0,0,1) at ry=1, (-1,0,0) at ry=2 and (0,0,-1) at ry=3. The y offset is never
     * changed.
     */
    private static BlockPos transform(BlockPos origin, int x, int y, int z, int ry, boolean mirror) {
        if (mirror) {
            x = -x;
        }
        for (int i = 0; i < ry; i++) {
            int nx = -z;
            z = x;
            x = nx;
        }
        return origin.offset(x, y, z);
    }
}
