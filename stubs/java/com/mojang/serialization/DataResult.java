// Stand-in of the host for this project: DataFixerUpper's result of a decode, a value or an error.
package com.mojang.serialization;

import java.util.Optional;

public final class DataResult<R> {
	private final R value;
	private final String error;

	private DataResult(R value, String error) {
		this.value = value;
		this.error = error;
	}

	public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null); }
	public static <R> DataResult<R> error(java.util.function.Supplier<String> message) { return new DataResult<>(null, message.get()); }

	public Optional<R> result() { return error == null ? Optional.ofNullable(value) : Optional.empty(); }
	public Optional<String> error() { return Optional.ofNullable(error); }
	public R getOrThrow() { if (error != null) throw new IllegalStateException(error); return value; }
}
