// Stand-in of the host for this project: the steps of world decoration.
package net.minecraft.world.level.levelgen;

public final class GenerationStep {
	private GenerationStep() {
	}

	public enum Decoration {
		VEGETAL_DECORATION
	}
}
