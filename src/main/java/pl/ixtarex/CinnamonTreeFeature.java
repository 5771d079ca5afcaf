/*
 * Generates a cinnamon tree at an origin by picking one of five shape variants and checking
 * sapling survival, build height and a clear trunk column. It then plans trunk logs, branch logs
 * and leaf cells in memory before writing anything. Each leaf gets its Manhattan distance to the
 * nearest planned log, clamped to 1 through 7. Leaves are written before logs, so logs may replace
 * leaves already in the world.
 */
package pl.ixtarex;

import com.mojang.serialization.MapCodec;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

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

public record CinnamonTreeFeature() implements Feature {
	public static final MapCodec<CinnamonTreeFeature> CODEC = MapCodec.unit(CinnamonTreeFeature::new);

	@Override
	public MapCodec<CinnamonTreeFeature> codec() {
		return CODEC;
	}

	/**
	 * Crown layer masks tested over a 5x5 grid around the trunk: R2 is the square without its
	 * corners (21 cells), R2S the 3x3 plus four axis tips two out (13), R1 the 3x3 (9), P a plus
	 * of 5 and T the center alone.
	 */
	private enum Pat {
		R2, R2S, R1, P, T;

		boolean has(int dx, int dz) {
			int ax = Math.abs(dx);
			int az = Math.abs(dz);
			return switch (this) {
				case R2 -> Math.max(ax, az) <= 2 && !(ax == 2 && az == 2);
				case R2S -> (ax <= 1 && az <= 1) || ((ax + az == 2) && (ax == 0 || az == 0));
				case R1 -> ax <= 1 && az <= 1;
				case P -> ax + az <= 1;
				case T -> ax == 0 && az == 0;
			};
		}
	}

	/**
	 * Heights form an inclusive range, crownStart offsets the first layer from the top log, and
	 * layers run bottom to top.
	 */
	private record Variant(int minH, int maxH, int crownStart, Pat[] layers,
			int minBranches, int maxBranches, boolean fixedBranches) {
	}

	private static final Variant[] VARIANTS = {
		new Variant(5, 5, -1,
			new Pat[]{Pat.R2, Pat.R2S, Pat.P, Pat.T}, 2, 2, true),
		new Variant(6, 6, -1,
			new Pat[]{Pat.R2, Pat.R2S, Pat.P, Pat.T}, 1, 2, false),
		new Variant(6, 8, -3,
			new Pat[]{Pat.R1, Pat.R2, Pat.R2S, Pat.R1, Pat.P, Pat.T}, 0, 2, false),
		new Variant(4, 5, -1,
			new Pat[]{Pat.R2, Pat.R2, Pat.R2S, Pat.P}, 0, 1, false),
		new Variant(5, 7, -2,
			new Pat[]{Pat.R1, Pat.R1, Pat.R1, Pat.P, Pat.T}, 0, 1, false),
	};

	private static boolean canReplace(BlockState state) {
		return state.isAir() || state.is(BlockTags.REPLACEABLE_BY_TREES);
	}

	@Override
	public boolean place(WorldGenLevel level, ChunkGenerator chunkGenerator, RandomSource random, BlockPos origin) {
		if (!CinnamonBlocks.CINNAMON_SAPLING.defaultBlockState().canSurvive(level, origin)) {
			return false;
		}

		Variant v = VARIANTS[random.nextInt(VARIANTS.length)];
		// Inclusive pick, e.g. bounds 6 and 8 give 6 + nextInt(3); equal bounds add nothing.
		int height = v.minH + (v.maxH > v.minH ? random.nextInt(v.maxH - v.minH + 1) : 0);
		int top = height - 1;

		// The highest leaf row is top + crownStart + layers - 1, which always lies below the
		// checked point of height + layers + 2.
		if (level.isOutsideBuildHeight(origin.above(height + v.layers.length + 2))) {
			return false;
		}

		// trunk collision check
		for (int y = 0; y < height; y++) {
			if (!canReplace(level.getBlockState(origin.above(y)))) {
				return false;
			}
		}

		// Insertion order writes the trunk first, then branches; the map also marks cells the
		// crown must leave free.
		Map<BlockPos, BlockState> logs = new LinkedHashMap<>();
		BlockState log = CinnamonBlocks.CINNAMON_LOG.defaultBlockState();
		for (int y = 0; y < height; y++) {
			logs.put(origin.above(y), log);
		}

		// branches
		int branches = v.minBranches + (v.maxBranches > v.minBranches
			? random.nextInt(v.maxBranches - v.minBranches + 1) : 0);
		Direction[] dirs = {Direction.EAST, Direction.WEST, Direction.NORTH, Direction.SOUTH};
		if (!v.fixedBranches) {
			for (int i = dirs.length - 1; i > 0; i--) {
				int swap = random.nextInt(i + 1);
				Direction tmp = dirs[i];
				dirs[i] = dirs[swap];
				dirs[swap] = tmp;
			}
		}
		for (int i = 0; i < branches; i++) {
			Direction dir = dirs[i];
			// One or two below the top but never under 2; e.g. height 4 gives top 3 and candidates
			// 2 or 1, both clamped to 2. At most two branches take distinct entries of dirs, so
			// they never share a side.
			int branchY = Math.max(2, top - 1 - random.nextInt(2));
			if (v.fixedBranches) {
				branchY = top - 1;
			}
			BlockPos branchPos = origin.above(branchY).relative(dir);
			BlockState branchState = log.setValue(RotatedPillarBlock.AXIS, dir.getAxis());
			logs.put(branchPos, branchState);
		}

		// crown
		Map<BlockPos, Boolean> leaves = new HashMap<>();
		for (int i = 0; i < v.layers.length; i++) {
			// E.g. variant 0 at height 5: top 4, crownStart -1, so R2, R2S, P and T land at y 3,
			// 4, 5 and 6.
			int y = top + v.crownStart + i;
			for (int dx = -2; dx <= 2; dx++) {
				for (int dz = -2; dz <= 2; dz++) {
					if (!v.layers[i].has(dx, dz)) {
						continue;
					}
					BlockPos pos = origin.offset(dx, y, dz);
					if (!logs.containsKey(pos) && canReplace(level.getBlockState(pos))) {
						leaves.put(pos, true);
					}
				}
			}
		}

		// distance from log is computed from logical positions
		for (BlockPos pos : leaves.keySet()) {
			// Seven is also the cap, so leaves beyond 7 from every log still get 7, while a leaf
			// beside the trunk gets 1.
			int dist = 7;
			for (BlockPos logPos : logs.keySet()) {
				int d = Math.abs(logPos.getX() - pos.getX())
					+ Math.abs(logPos.getY() - pos.getY())
					+ Math.abs(logPos.getZ() - pos.getZ());
				if (d < dist) {
					dist = d;
				}
			}
			dist = Math.max(1, Math.min(7, dist));
			BlockState leafState = CinnamonBlocks.CINNAMON_LEAVES.defaultBlockState()
				.setValue(LeavesBlock.DISTANCE, dist)
				.setValue(LeavesBlock.PERSISTENT, false);
			level.setBlock(pos, leafState, 19);
		}

		// Branch cells were never checked earlier; one that is neither replaceable nor leaves is
		// skipped, and the method still returns true.
		for (Map.Entry<BlockPos, BlockState> entry : logs.entrySet()) {
			if (canReplace(level.getBlockState(entry.getKey()))
				|| level.getBlockState(entry.getKey()).is(BlockTags.LEAVES)) {
				level.setBlock(entry.getKey(), entry.getValue(), 19);
			}
		}

		return true;
	}
}
