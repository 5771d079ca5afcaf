// Stand-in of the host for this project: the client's sound manager; it keeps the sounds played (nothing is heard).
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
	/** Every sound played, in order. */
	public final List<SoundInstance> played = new ArrayList<>();
	/** The sounds played and not stopped yet. */
	public final List<SoundInstance> playing = new ArrayList<>();

	public void play(SoundInstance sound) {
		played.add(sound);
		playing.add(sound);
	}

	public void stop(SoundInstance sound) {
		playing.remove(sound);
	}

	public boolean isActive(SoundInstance sound) {
		return playing.contains(sound);
	}
}
