// Stand-in of the host for this project: a value with a saved name.
package net.minecraft.util;

public interface StringRepresentable {
	String getSerializedName();
}
