// Stand-in of the host for this project: a sound to play (its id, source, volume, pitch, position).
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundSource;

public interface SoundInstance {
	Identifier getIdentifier();

	SoundSource getSource();

	float getVolume();

	float getPitch();

	double getX();

	double getY();

	double getZ();
}
