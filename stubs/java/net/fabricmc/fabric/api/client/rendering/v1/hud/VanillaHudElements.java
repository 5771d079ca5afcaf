// Stand-in of the host for this project: ids of the game's own HUD elements the mod places its own around.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import net.minecraft.resources.Identifier;

public final class VanillaHudElements {
	public static final Identifier HOTBAR = Identifier.withDefaultNamespace("hotbar");
	public static final Identifier CHAT = Identifier.withDefaultNamespace("chat");

	private VanillaHudElements() {}
}
