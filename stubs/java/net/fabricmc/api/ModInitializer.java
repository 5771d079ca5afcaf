// Stand-in of the host for this project: Fabric's main entrypoint.
package net.fabricmc.api;

public interface ModInitializer {
	void onInitialize();
}
