// Stand-in of the host for this project: the loader's part of a start, on the stand-in game.
package net.fabricmc.loader.impl.launch;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.bytebuddy.agent.ByteBuddyAgent;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

/**
 * Sets up Mixin, installs its transformer before any game class loads, then runs the entrypoints of
 * every fabric.mod.json on the classpath, "main" before "client", and what the game does once all
 * mods are in.
 */
public final class StandInLauncher {
	private static boolean booted;

	private StandInLauncher() {}

	public static void main(String[] args) throws Exception {
		boot();
		Class.forName("net.fabricmc.loader.impl.launch.StandInGame").getMethod("printSummary").invoke(null);
		System.exit(0);
	}

	public static synchronized void boot() {
		if (booted) return;
		booted = true;
		try {
			List<JsonObject> mods = modJsons();
			System.setProperty("mixin.service", StandInMixinService.class.getName());
			MixinBootstrap.init();
			// One JVM holds both sides, as the game's integrated server does, so client mixins apply too.
			MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
			for (JsonObject mod : mods) {
				if (!mod.has("mixins")) continue;
				for (JsonElement config : mod.getAsJsonArray("mixins")) {
					Mixins.addConfiguration(config.isJsonObject() ? config.getAsJsonObject().get("config").getAsString() : config.getAsString());
				}
			}
			Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
			gotoPhase.setAccessible(true);
			gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
			gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
			ByteBuddyAgent.install().addTransformer(new ClassFileTransformer() {
				@Override
				public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
					if (name == null || loader == null || name.startsWith("java/") || name.startsWith("jdk/") || name.startsWith("sun/")
							|| name.startsWith("org/spongepowered/") || name.startsWith("org/objectweb/")) return null;
					String dotted = name.replace('/', '.');
					return StandInMixinService.transformer.transformClassBytes(dotted, dotted, bytes);
				}
			});
			runEntrypoints(mods, "main");
			runEntrypoints(mods, "client");
			Class.forName("net.fabricmc.loader.impl.launch.StandInGame").getMethod("allModsLoaded").invoke(null);
		} catch (Exception e) {
			throw new IllegalStateException("The stand-in could not start the game", e);
		}
	}

	private static List<JsonObject> modJsons() throws Exception {
		List<JsonObject> mods = new ArrayList<>();
		for (URL url : Collections.list(StandInLauncher.class.getClassLoader().getResources("fabric.mod.json"))) {
			try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
				mods.add(JsonParser.parseReader(in).getAsJsonObject());
			}
		}
		return mods;
	}

	private static void runEntrypoints(List<JsonObject> mods, String kind) throws Exception {
		for (JsonObject mod : mods) {
			JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
			if (entrypoints == null || !entrypoints.has(kind)) continue;
			for (JsonElement entry : entrypoints.getAsJsonArray(kind)) {
				String name = entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString();
				// A missing class ends the start with an error, as the loader's does.
				Object instance = Class.forName(name).getDeclaredConstructor().newInstance();
				instance.getClass().getMethod(kind.equals("main") ? "onInitialize" : "onInitializeClient").invoke(instance);
			}
		}
	}
}
