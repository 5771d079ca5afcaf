// Stand-in of the host for this project: a placed feature, a data-pack entry naming its configured feature and its placement modifiers.
package net.minecraft.world.level.levelgen.placement;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryDataLoader;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.Feature;

public record PlacedFeature(Identifier feature, List<PlacementModifier> placement) {
	/** Runs the modifiers in order from origin, then places the configured feature at each position left; true when one was placed. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public boolean placeWithBiomeCheck(WorldGenRegion level, ChunkGenerator generator, RandomSource random, BlockPos origin) {
		Stream<BlockPos> positions = Stream.of(origin);
		for (PlacementModifier modifier : placement) positions = positions.flatMap(pos -> modifier.getPositions(level, this, random, pos));
		Feature<?> configured = (Feature<?>) RegistryDataLoader.ACCESS.lookupOrThrow((ResourceKey) Registries.FEATURE).getValue(feature);
		boolean placed = false;
		for (BlockPos pos : positions.toList()) placed |= configured.place(level, generator, random, pos);
		return placed;
	}
}
