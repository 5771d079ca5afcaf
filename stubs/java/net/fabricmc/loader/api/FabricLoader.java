// Stand-in of the host for this project: the loader's config folder, config/ under the working
// directory unless the system property fabric.configDir moves it.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	public Path getConfigDir() {
		return Path.of(System.getProperty("fabric.configDir", "config"));
	}
}
