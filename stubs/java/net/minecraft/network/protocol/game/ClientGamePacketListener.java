// Stand-in of the host for this project: the client's side of game packets.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
