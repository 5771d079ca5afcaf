// Stand-in of the host for this project: the loader's config folder, config/ under the working
// directory unless the system property fabric.configDir moves it.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	/** The config folder, created when missing, as the loader does. */
	public Path getConfigDir() {
		Path dir = Path.of(System.getProperty("fabric.configDir", "config"));
		try {
			java.nio.file.Files.createDirectories(dir);
		} catch (java.io.IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
		return dir;
	}
}
