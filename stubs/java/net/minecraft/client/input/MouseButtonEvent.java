// Stand-in of the host for this project: a mouse click at a GUI position with a button (0 left, 1 right).
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button) {}
