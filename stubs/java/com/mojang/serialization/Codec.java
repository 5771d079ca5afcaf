// Stand-in of the host for this project: DataFixerUpper's codec, here between values and JSON.
package com.mojang.serialization;

import java.util.function.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public interface Codec<A> {
	DataResult<A> decodeJson(JsonElement json);

	JsonElement encodeJson(A value);

	/**
	 * Ignores ops and casts input to JsonElement, so only JSON decodes here; DataFixerUpper's
	 * parse reads any format through ops.
	 */
	default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
		return decodeJson((JsonElement) input);
	}

	static <A> Codec<A> of(Function<JsonElement, DataResult<A>> decode, Function<A, JsonElement> encode) {
		return new Codec<>() {
			@Override public DataResult<A> decodeJson(JsonElement json) { return decode.apply(json); }
			@Override public JsonElement encodeJson(A value) { return encode.apply(value); }
		};
	}

	Codec<Boolean> BOOL = of(j -> j.isJsonPrimitive() && j.getAsJsonPrimitive().isBoolean() ? DataResult.success(j.getAsBoolean()) : DataResult.error(() -> "Not a boolean: " + j), JsonPrimitive::new);
	Codec<String> STRING = of(j -> j.isJsonPrimitive() && j.getAsJsonPrimitive().isString() ? DataResult.success(j.getAsString()) : DataResult.error(() -> "Not a string: " + j), JsonPrimitive::new);
}
