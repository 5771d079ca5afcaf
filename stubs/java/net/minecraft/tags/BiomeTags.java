// Stand-in of the host for this project: vanilla biome tags the mod names.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.biome.Biome;

public final class BiomeTags {
	public static final TagKey<Biome> IS_JUNGLE = TagKey.create(Registries.BIOME, Identifier.withDefaultNamespace("is_jungle"));

	private BiomeTags() {
	}
}
