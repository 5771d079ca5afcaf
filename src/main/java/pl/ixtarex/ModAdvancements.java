/*
 * Looks up the advancement at the given path in the ixtarex namespace on the player's server and
 * grants it one named criterion for that player.
 */
package pl.ixtarex;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

/**
 * Przyznaje kryterium osiągnięcia z przestrzeni nazw ixtarex, jeśli takie osiągnięcie istnieje.
 */
public final class ModAdvancements {
	private ModAdvancements() {
	}

	public static void award(ServerPlayer player, String path, String criterion) {
		AdvancementHolder holder = player.level().getServer().getAdvancements()
				.get(Identifier.fromNamespaceAndPath("ixtarex", path));
		// If no advancement exists at that path, nothing is awarded and no error is raised.
		if (holder != null) {
			player.getAdvancements().award(holder, criterion);
		}
	}
}
