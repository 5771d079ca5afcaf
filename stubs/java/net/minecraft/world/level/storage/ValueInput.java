// Stand-in of the host for this project: where a block entity reads its saved values.
package net.minecraft.world.level.storage;

import java.util.Optional;

import com.mojang.serialization.Codec;

public interface ValueInput {
	<T> Optional<T> read(String key, Codec<T> codec);

	int getIntOr(String key, int fallback);

	boolean getBooleanOr(String key, boolean fallback);

	String getStringOr(String key, String fallback);
}
