// Stand-in of the host for this project: the terrain generator handed to features (no terrain is generated).
package net.minecraft.world.level.chunk;

public class ChunkGenerator {
}
