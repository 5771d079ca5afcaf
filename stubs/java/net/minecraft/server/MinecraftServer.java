// Stand-in of the host for this project: the integrated server; tickServer runs one game tick.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
	private final List<ServerLevel> levels = new ArrayList<>();
	private final PlayerList playerList = new PlayerList(this);
	private int tickCount;
	private final ServerAdvancementManager advancements = new ServerAdvancementManager();

	/** A server with one level, the overworld. */
	public MinecraftServer() {
		levels.add(new ServerLevel(this));
	}

	public ServerLevel overworld() {
		return levels.get(0);
	}

	public PlayerList getPlayerList() {
		return playerList;
	}

	public ServerAdvancementManager getAdvancements() {
		return advancements;
	}

	public int getTickCount() {
		return tickCount;
	}

	/** One server tick: every level ticks, then END_SERVER_TICK listeners run. */
	public void tickServer(BooleanSupplier haveTime) {
		tickCount++;
		for (ServerLevel level : levels) level.tick(haveTime);
		ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
	}
}
