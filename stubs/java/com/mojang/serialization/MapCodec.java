// Stand-in of the host for this project: DataFixerUpper's codec of the fields of a JSON object.
package com.mojang.serialization;

import java.util.function.Supplier;

import com.google.gson.JsonObject;

public abstract class MapCodec<A> {
	public abstract DataResult<A> decode(JsonObject fields);

	public static <A> MapCodec<A> unit(A value) {
		return unit(() -> value);
	}

	public static <A> MapCodec<A> unit(Supplier<A> value) {
		return new MapCodec<>() {
			@Override public DataResult<A> decode(JsonObject fields) { return DataResult.success(value.get()); }
		};
	}
}
