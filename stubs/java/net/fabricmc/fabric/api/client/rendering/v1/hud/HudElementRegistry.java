// Stand-in of the host for this project: the HUD elements in drawing order (the game's own ones draw nothing here).
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
	private static final HudElement NOTHING = (graphics, deltaTracker) -> {};
	private static final Map<Identifier, HudElement> ELEMENTS = new LinkedHashMap<>();

	static {
		ELEMENTS.put(VanillaHudElements.HOTBAR, NOTHING);
		ELEMENTS.put(VanillaHudElements.CHAT, NOTHING);
	}

	private HudElementRegistry() {}

	/** Puts the element just before the given one, so it is drawn beneath it. */
	public static void attachElementBefore(Identifier beforeThis, Identifier id, HudElement element) {
		if (!ELEMENTS.containsKey(beforeThis))
			throw new IllegalArgumentException("No HUD element " + beforeThis);
		if (ELEMENTS.containsKey(id))
			throw new IllegalArgumentException("Duplicate HUD element " + id);
		List<Map.Entry<Identifier, HudElement>> old = new ArrayList<>(ELEMENTS.entrySet());
		ELEMENTS.clear();
		for (Map.Entry<Identifier, HudElement> e : old) {
			if (e.getKey().equals(beforeThis))
				ELEMENTS.put(id, element);
			ELEMENTS.put(e.getKey(), e.getValue());
		}
	}

	/** The element ids in drawing order. */
	public static List<Identifier> ids() {
		return List.copyOf(ELEMENTS.keySet());
	}

	/** Draws every element in order (Minecraft.extractFrame). */
	public static void extractAll(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
		for (HudElement e : List.copyOf(ELEMENTS.values()))
			e.extractRenderState(graphics, deltaTracker);
	}
}
