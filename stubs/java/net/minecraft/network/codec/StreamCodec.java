// Stand-in of the host for this project: writes a value into a packet buffer and reads it back.
package net.minecraft.network.codec;

public interface StreamCodec<B, V> {
	V decode(B buffer);

	void encode(B buffer, V value);

	static <B, V> StreamCodec<B, V> unit(V value) {
		return new StreamCodec<>() {
			@Override public V decode(B buffer) { return value; }
			@Override public void encode(B buffer, V written) {
				if (!written.equals(value)) throw new IllegalStateException("Can't encode '" + written + "', expected '" + value + "'");
			}
		};
	}
}
