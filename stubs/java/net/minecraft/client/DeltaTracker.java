// Stand-in of the host for this project: the frame time handed to HUD elements.
package net.minecraft.client;

public interface DeltaTracker {
	DeltaTracker ZERO = partialTick -> 0.0F;

	float getGameTimeDeltaPartialTick(boolean runsNormally);
}
