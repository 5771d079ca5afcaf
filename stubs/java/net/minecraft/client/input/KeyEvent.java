// Stand-in of the host for this project: a key pressed on a screen: its key code (InputConstants), scancode and modifiers.
package net.minecraft.client.input;

public record KeyEvent(int key, int scancode, int modifiers) {}
