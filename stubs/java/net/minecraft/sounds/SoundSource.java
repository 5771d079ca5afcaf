// Stand-in of the host for this project: the sound categories (volume sliders).
package net.minecraft.sounds;

public enum SoundSource {
	MASTER, RECORDS, BLOCKS, NEUTRAL, PLAYERS
}
