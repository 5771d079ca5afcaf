// Stand-in of the host for this project: a biome, known here only by its key and tags.
package net.minecraft.world.level.biome;

public final class Biome {
}
