// Stand-in of the host for this project: the biome a biome modification is asked about.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.level.biome.Biome;

public record BiomeSelectionContext(ResourceKey<Biome> getBiomeKey) {
	public boolean hasTag(TagKey<Biome> tag) {
		return TagLoader.contains(tag, getBiomeKey.identifier());
	}
}
