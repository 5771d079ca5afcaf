// Stand-in of the host for this project: the chunk generator; no terrain is generated, a chunk is only decorated with its biome's features.
package net.minecraft.world.level.chunk;

import java.util.List;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryDataLoader;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class ChunkGenerator {
	/**
	 * Decorates a chunk of the biome on a region over the level, as world generation does: each
	 * placed feature of the biome in turn, from the chunk's corner, with a random seeded by the
	 * chunk (there is no world seed here).
	 */
	public void applyBiomeDecoration(ServerLevel level, ChunkPos chunk, ResourceKey<Biome> biome) {
		WorldGenRegion region = new WorldGenRegion(level, biome);
		RandomSource random = RandomSource.create(chunk.x() * 341873128712L + chunk.z() * 132897987541L);
		for (PlacedFeature feature : features(biome)) feature.placeWithBiomeCheck(region, this, random, chunk.getWorldPosition());
	}

	/** The placed features that biome modifications added to the biome, in the order added. */
	public static List<PlacedFeature> features(ResourceKey<Biome> biome) {
		Registry<PlacedFeature> placed = RegistryDataLoader.ACCESS.lookupOrThrow(Registries.PLACED_FEATURE);
		return BiomeModifications.ADDED_FEATURES.stream().filter(a -> a.selector().test(new BiomeSelectionContext(biome)))
				.map(a -> placed.getValue(a.feature())).toList();
	}
}
