// Stand-in of the host for this project: a player on the server, acting through its gameMode.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
	public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
	private final PlayerAdvancements advancements = new PlayerAdvancements();
	private final ServerStatsCounter stats = new ServerStatsCounter();

	/** Messages shown above the hotbar (overlay), in order (recorded). */
	public final List<Component> overlayMessages = new ArrayList<>();

	public ServerPlayer(ServerLevel level) {
		super(level);
	}

	public ServerLevel level() {
		return (ServerLevel) super.level();
	}

	public MinecraftServer getServer() {
		return level().getServer();
	}

	public PlayerAdvancements getAdvancements() {
		return advancements;
	}

	public ServerStatsCounter getStats() {
		return stats;
	}

	public void sendSystemMessage(Component message, boolean overlay) {
		if (overlay) overlayMessages.add(message);
		else sendSystemMessage(message);
	}

	public boolean setGameMode(GameType type) {
		if (type == gameType) return false;
		// Only the field changes here; the game also updates the player's abilities and tells
		// clients.
		gameType = type;
		return true;
	}
}
