// Stand-in of the host for this project: the players on the server.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
	private final MinecraftServer server;
	private final List<ServerPlayer> players = new ArrayList<>();

	public PlayerList(MinecraftServer server) {
		this.server = server;
	}

	/** A player joins: listed here and added to its level. */
	public void placeNewPlayer(ServerPlayer player) {
		players.add(player);
		player.level().addFreshEntity(player);
	}

	public void remove(ServerPlayer player) {
		players.remove(player);
		player.remove(net.minecraft.world.entity.Entity.RemovalReason.UNLOADED_WITH_PLAYER);
	}

	/**
	 * A player comes back (after death, or from the End with all data kept) as a new ServerPlayer
	 * with the same UUID; attachments move over as AttachmentTarget.transfer says. The client's
	 * player becomes the new one.
	 */
	public ServerPlayer respawn(ServerPlayer player, boolean keepAllPlayerData, net.minecraft.world.entity.Entity.RemovalReason reason) {
		remove(player);
		ServerPlayer fresh = new ServerPlayer(player.level());
		fresh.setUUID(player.getUUID());
		net.fabricmc.fabric.api.attachment.v1.AttachmentTarget.transfer(player, fresh, !keepAllPlayerData);
		fresh.setPos(player.getX(), player.getY(), player.getZ());
		placeNewPlayer(fresh);
		net.minecraft.client.Minecraft client = net.minecraft.client.Minecraft.getInstance();
		if (client.player == player) client.player = fresh;
		return fresh;
	}

	public List<ServerPlayer> getPlayers() {
		return players;
	}

	public ServerPlayer getPlayer(UUID uuid) {
		for (ServerPlayer p : players) if (p.getUUID().equals(uuid)) return p;
		return null;
	}

	public MinecraftServer getServer() {
		return server;
	}
}
