// Stand-in of the host for this project: a plain sound instance of a sound event.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public class SimpleSoundInstance implements SoundInstance {
	private final Identifier id;
	private final SoundSource source;
	private final float volume, pitch;
	private final double x, y, z;

	/**
	 * The random source is ignored in this stub, whereas the game's sound instances keep it to
	 * pick among a sound's variants.
	 */
	public SimpleSoundInstance(SoundEvent sound, SoundSource source, float volume, float pitch, RandomSource random, double x, double y, double z) {
		this.id = sound.location();
		this.source = source;
		this.volume = volume;
		this.pitch = pitch;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** A sound not placed in the world (music, clicks), in the MASTER category. */
	public static SimpleSoundInstance forUI(SoundEvent sound, float pitch, float volume) {
		return new SimpleSoundInstance(sound, SoundSource.MASTER, volume, pitch, RandomSource.create(), 0.0, 0.0, 0.0);
	}

	@Override
	public Identifier getIdentifier() {
		return id;
	}

	@Override
	public SoundSource getSource() {
		return source;
	}

	@Override
	public float getVolume() {
		return volume;
	}

	@Override
	public float getPitch() {
		return pitch;
	}

	@Override
	public double getX() {
		return x;
	}

	@Override
	public double getY() {
		return y;
	}

	@Override
	public double getZ() {
		return z;
	}

	@Override
	public String toString() {
		return id + " " + source + " v" + volume + " p" + pitch;
	}
}
