// Stand-in of the host for this project: a placement modifier of a placed feature, turning a position into none or more.
package net.minecraft.world.level.levelgen.placement;

import java.util.stream.Stream;

import com.google.gson.JsonObject;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;

public interface PlacementModifier {
	Stream<BlockPos> getPositions(WorldGenRegion level, PlacedFeature top, RandomSource random, BlockPos pos);

	/** The modifier a placed feature's file names by its "type". */
	static PlacementModifier decode(JsonObject json) {
		return switch (json.get("type").getAsString()) {
			// Kept once in chance times.
			case "minecraft:rarity_filter" -> {
				float chance = json.get("chance").getAsInt();
				yield (level, top, random, pos) -> random.nextFloat() < 1.0F / chance ? Stream.of(pos) : Stream.empty();
			}
			// A random column of the chunk.
			case "minecraft:in_square" -> (level, top, random, pos) -> Stream.of(pos.offset(random.nextInt(16), 0, random.nextInt(16)));
			// The top of the column as the heightmap counts it; none in an empty column.
			case "minecraft:heightmap" -> {
				Heightmap.Types type = Heightmap.Types.valueOf(json.get("heightmap").getAsString());
				yield (level, top, random, pos) -> {
					int y = level.getHeight(type, pos.getX(), pos.getZ());
					return y > level.getMinY() ? Stream.of(new BlockPos(pos.getX(), y, pos.getZ())) : Stream.empty();
				};
			}
			// Kept where the biome there has this placed feature.
			case "minecraft:biome" -> (level, top, random, pos) -> ChunkGenerator.features(level.getBiome(pos)).contains(top) ? Stream.of(pos) : Stream.empty();
			default -> throw new IllegalArgumentException("Unknown placement modifier " + json.get("type"));
		};
	}
}
