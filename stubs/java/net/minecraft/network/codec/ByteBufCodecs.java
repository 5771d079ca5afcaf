// Stand-in of the host for this project: stream codecs of plain values.
package net.minecraft.network.codec;

import net.minecraft.network.FriendlyByteBuf;

public interface ByteBufCodecs {
	StreamCodec<FriendlyByteBuf, String> STRING_UTF8 = new StreamCodec<>() {
		@Override public String decode(FriendlyByteBuf buffer) { return buffer.readUtf(); }
		@Override public void encode(FriendlyByteBuf buffer, String value) { buffer.writeUtf(value); }
	};
}
