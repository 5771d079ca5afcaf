// Stand-in of the host for this project: what the game does once all mods are in, and the start's summary.
package net.fabricmc.loader.impl.launch;

public final class StandInGame {
	private StandInGame() {}

	public static void allModsLoaded() {
	}

	public static void printSummary() {
		System.out.println("Stand-in game started.");
	}
}
