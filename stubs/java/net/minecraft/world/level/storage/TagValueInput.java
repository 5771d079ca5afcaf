// Stand-in of the host for this project: a ValueInput reading from a CompoundTag (codec values from JSON).
package net.minecraft.world.level.storage;

import java.util.Optional;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;

import net.minecraft.nbt.CompoundTag;

public class TagValueInput implements ValueInput {
	private final CompoundTag tag;

	public TagValueInput(CompoundTag tag) {
		this.tag = tag;
	}

	@Override
	public <T> Optional<T> read(String key, Codec<T> codec) {
		// Only JSON entries are decoded; other entries or a failed decode give empty with nothing
		// reported, unlike the game's NBT-based reader.
		return tag.get(key) instanceof JsonElement json ? codec.decodeJson(json).result() : Optional.empty();
	}

	@Override
	public int getIntOr(String key, int fallback) {
		return tag.getIntOr(key, fallback);
	}

	@Override
	public boolean getBooleanOr(String key, boolean fallback) {
		return tag.getBooleanOr(key, fallback);
	}

	@Override
	public String getStringOr(String key, String fallback) {
		return tag.getStringOr(key, fallback);
	}
}
