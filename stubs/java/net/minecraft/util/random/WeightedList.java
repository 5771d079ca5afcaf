// Stand-in of the host for this project: a list of entries picked at random by weight.
package net.minecraft.util.random;

import java.util.List;
import java.util.Optional;

import net.minecraft.util.RandomSource;

public final class WeightedList<E> {
	private final List<E> entries;

	private WeightedList(List<E> entries) {
		this.entries = entries;
	}

	public static <E> WeightedList<E> of() {
		return new WeightedList<>(List.of());
	}

	/** One entry of weight 1. */
	public static <E> WeightedList<E> of(E entry) {
		return new WeightedList<>(List.of(entry));
	}

	public boolean isEmpty() {
		return entries.isEmpty();
	}

	/** Every entry here has weight 1, so each is equally likely. */
	public Optional<E> getRandom(RandomSource random) {
		return entries.isEmpty() ? Optional.empty() : Optional.of(entries.get(random.nextInt(entries.size())));
	}
}
