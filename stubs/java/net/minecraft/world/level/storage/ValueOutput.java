// Stand-in of the host for this project: where a block entity writes its saved values.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

public interface ValueOutput {
	<T> void store(String key, Codec<T> codec, T value);

	void putInt(String key, int value);

	void putBoolean(String key, boolean value);

	void putString(String key, String value);
}
