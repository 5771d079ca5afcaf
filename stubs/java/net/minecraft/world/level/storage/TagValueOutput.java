// Stand-in of the host for this project: a ValueOutput writing into a CompoundTag (codec values as JSON).
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import net.minecraft.nbt.CompoundTag;

public class TagValueOutput implements ValueOutput {
	private final CompoundTag tag;

	public TagValueOutput(CompoundTag tag) {
		this.tag = tag;
	}

	@Override
	public <T> void store(String key, Codec<T> codec, T value) {
		tag.put(key, codec.encodeJson(value));
	}

	@Override
	public void putInt(String key, int value) {
		tag.putInt(key, value);
	}

	@Override
	public void putBoolean(String key, boolean value) {
		tag.putBoolean(key, value);
	}

	@Override
	public void putString(String key, String value) {
		tag.putString(key, value);
	}
}
