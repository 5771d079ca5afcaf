// Stand-in of the host for this project: biome changes; each added feature is recorded, and
// ChunkGenerator decorates a chunk with those of its biome.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class BiomeModifications {
	/** Every addFeature call, in order. */
	public static final List<FeatureAddition> ADDED_FEATURES = new ArrayList<>();

	private BiomeModifications() {}

	public static void addFeature(Predicate<BiomeSelectionContext> selector, GenerationStep.Decoration step, ResourceKey<PlacedFeature> feature) {
		ADDED_FEATURES.add(new FeatureAddition(selector, step, feature));
	}

	public record FeatureAddition(Predicate<BiomeSelectionContext> selector, GenerationStep.Decoration step, ResourceKey<PlacedFeature> feature) {}
}
