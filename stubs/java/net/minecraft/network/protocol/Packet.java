// Stand-in of the host for this project: a message from one side to the other (held as data in one JVM).
package net.minecraft.network.protocol;

public interface Packet<T> {
}
