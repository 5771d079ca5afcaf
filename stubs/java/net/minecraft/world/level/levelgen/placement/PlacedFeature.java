// Stand-in of the host for this project: a placed feature, a data-pack entry naming its configured feature.
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.resources.Identifier;

public record PlacedFeature(Identifier feature) {
}
