// Stand-in of the host for this project: a packet buffer of the play phase.
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}
