// Stand-in of the host for this project: the game's random source over java.util.Random.
package net.minecraft.util;

import java.util.Random;

/**
 * Here the unbounded nextInt() is the low half of nextLong(), unlike the game's sources.
 */
public interface RandomSource {
	static RandomSource create() {
		return create(new Random().nextLong());
	}

	static RandomSource create(long seed) {
		Random r = new Random(seed);
		return new RandomSource() {
			@Override
			public int nextInt(int bound) {
				return r.nextInt(bound);
			}

			@Override
			public double nextDouble() {
				return r.nextDouble();
			}

			@Override
			public float nextFloat() {
				return r.nextFloat();
			}

			@Override
			public boolean nextBoolean() {
				return r.nextBoolean();
			}

			@Override
			public long nextLong() {
				return r.nextLong();
			}
		};
	}

	int nextInt(int bound);

	double nextDouble();

	float nextFloat();

	boolean nextBoolean();

	long nextLong();

	default int nextInt() {
		return (int) nextLong();
	}

}
