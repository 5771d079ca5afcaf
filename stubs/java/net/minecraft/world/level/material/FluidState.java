// Stand-in of the host for this project: a fluid at a spot: its kind, amount (1-8) and whether it falls.
package net.minecraft.world.level.material;

import java.util.Objects;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Each call builds a new instance, compared by value here, where the game hands out shared states;
 * the constructor does not bound amount.
 */
public final class FluidState {
	private final Fluid type;
	private final int amount;
	private final boolean falling;

	public FluidState(Fluid type, int amount, boolean falling) {
		this.type = type;
		this.amount = amount;
		this.falling = falling;
	}

	public Fluid getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public boolean isFalling() {
		return falling;
	}

	public boolean isSource() {
		return type.isSource(this);
	}

	public boolean isEmpty() {
		return type.isEmpty();
	}

	public boolean is(Fluid fluid) {
		return type == fluid;
	}

	public boolean is(TagKey<Fluid> tag) {
		return TagLoader.contains(tag, BuiltInRegistries.FLUID.getKey(type));
	}

	public BlockState createLegacyBlock() {
		return type.createLegacyBlock(this);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof FluidState f && f.type == type && f.amount == amount && f.falling == falling;
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, amount, falling);
	}
}
