// Stand-in of the host for this project: a packet's bytes, written then read in order.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public class FriendlyByteBuf {
	private final ByteArrayOutputStream written = new ByteArrayOutputStream();
	private final DataOutputStream out = new DataOutputStream(written);
	private DataInputStream in;

	public FriendlyByteBuf writeUtf(String value) {
		try {
			// Writes Java's modified UTF-8 with a two-byte length, unlike the game's
			// VarInt-prefixed strings.
			out.writeUTF(value);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return this;
	}

	public String readUtf() {
		try {
			if (in == null) in = new DataInputStream(new ByteArrayInputStream(written.toByteArray()));
			return in.readUTF();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
