// Stand-in of the host for this project: what a sapling grows into, named by configured-feature keys.
package net.minecraft.world.level.block.grower;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.util.random.WeightedList;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.Feature;

@SuppressWarnings("rawtypes")
public final class TreeGrower {
	private final WeightedList<? extends ResourceKey<? extends Feature>> trees;
	private final ResourceKey<? extends Feature> fallback;

	/**
	 * The name is the grower's id in the game's codec, and the two middle lists (mega and flower
	 * variants) are not grown by the stand-in; the mod leaves them empty.
	 */
	public TreeGrower(String name, WeightedList<? extends ResourceKey<? extends Feature>> trees,
			WeightedList<? extends ResourceKey<? extends Feature>> megaTrees,
			WeightedList<? extends ResourceKey<? extends Feature>> flowerTrees, ResourceKey<? extends Feature> fallback) {
		this.trees = trees;
		this.fallback = fallback;
	}

	/**
	 * Clears the sapling, places a tree drawn from the list (or the fallback) and puts the sapling
	 * back when the feature places nothing.
	 */
	public boolean growTree(ServerLevel level, ChunkGenerator generator, BlockPos pos, BlockState state, RandomSource random) {
		ResourceKey<? extends Feature> key = trees.isEmpty() ? fallback : trees.getRandom(random).get();
		Feature<?> feature = configured(key);
		if (feature == null) {
			return false;
		}
		level.setBlock(pos, Blocks.AIR.defaultBlockState(), 4);
		if (feature.place(level, generator, random, pos)) {
			return true;
		}
		level.setBlock(pos, state, 4);
		return false;
	}

	/** The configured feature of data/<ns>/worldgen/configured_feature/<path>.json, decoded through its "type". */
	public static Feature<?> configured(ResourceKey<?> key) {
		Identifier id = key.identifier();
		String file = "data/" + id.getNamespace() + "/worldgen/configured_feature/" + id.getPath() + ".json";
		InputStream in = TreeGrower.class.getClassLoader().getResourceAsStream(file);
		if (in == null) {
			return null;
		}
		try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
			MapCodec<? extends Feature> codec = BuiltInRegistries.FEATURE_TYPE.getValue(Identifier.parse(json.get("type").getAsString()));
			return codec == null ? null : codec.decode(json).result().orElse(null);
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read " + file, e);
		}
	}
}
