// Stand-in of the host for this project: the few facts of a dimension the mod reads.
package net.minecraft.world.level.dimension;

public record DimensionType(boolean hasCeiling, boolean hasSkyLight, int minY, int height) {
	public static final DimensionType OVERWORLD = new DimensionType(false, true, -64, 384);
	public static final DimensionType NETHER = new DimensionType(true, false, 0, 256);
}
