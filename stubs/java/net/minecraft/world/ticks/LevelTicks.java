// Stand-in of the host for this project: scheduled ticks of a level, each due at a game time.
package net.minecraft.world.ticks;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;

public class LevelTicks<T> {
	private record Scheduled<T>(BlockPos pos, T type, long due) {
	}

	private final List<Scheduled<T>> scheduled = new ArrayList<>();

	public void schedule(BlockPos pos, T type, long due) {
		if (!hasScheduledTick(pos, type)) scheduled.add(new Scheduled<>(pos, type, due));
	}

	public boolean hasScheduledTick(BlockPos pos, T type) {
		for (Scheduled<T> s : scheduled) if (s.pos.equals(pos) && s.type == type) return true;
		return false;
	}

	public int count() {
		return scheduled.size();
	}

	/** Runs (and forgets) every tick due by this time, in the order they were scheduled. */
	public void tick(long time, BiConsumer<BlockPos, T> runner) {
		List<Scheduled<T>> due = new ArrayList<>();
		scheduled.removeIf(s -> {
			if (s.due > time) return false;
			due.add(s);
			return true;
		});
		for (Scheduled<T> s : due) runner.accept(s.pos, s.type);
	}
}
