// Stand-in of the host for this project: a kind of item-stack component; persistent ones have a codec.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

public final class DataComponentType<T> {
	private final Codec<T> codec;
	String name = "unnamed";

	private DataComponentType(Codec<T> codec) {
		this.codec = codec;
	}

	public static <T> Builder<T> builder() {
		return new Builder<>();
	}

	/** The codec saving this component, or null when it is not saved. */
	public Codec<T> codec() {
		return codec;
	}

	public Codec<T> codecOrThrow() {
		if (codec == null) throw new IllegalStateException("Component " + name + " is not persistent");
		return codec;
	}

	public String name() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}

	public static class Builder<T> {
		private Codec<T> codec;

		public Builder<T> persistent(Codec<T> codec) {
			this.codec = codec;
			return this;
		}

		public DataComponentType<T> build() {
			return new DataComponentType<>(codec);
		}
	}
}
