// Stand-in of the host for this project: the client's requests to the server side; in one JVM they reach the player's open menu directly.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class MultiPlayerGameMode {
	private final Minecraft minecraft;
	private Level clientSide;

	public MultiPlayerGameMode(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	/**
	 * Using the held item in the air: the client's half runs Item.use on the client side, then the
	 * server's half (ServerPlayerGameMode.useItem) runs as the use packet makes it. The stand-in
	 * keeps the world once, on the server side, so the client's half gets a client-side level
	 * holding nothing; the player object is the one both halves share.
	 */
	public InteractionResult useItem(Player player, InteractionHand hand) {
		if (clientSide == null)
			clientSide = new Level(true);
		player.getItemInHand(hand).use(clientSide, player, hand);
		if (!(player instanceof ServerPlayer sp))
			return InteractionResult.PASS;
		return sp.gameMode.useItem(sp, sp.level(), sp.getItemInHand(hand), hand);
	}

	/** A left-click on an entity: the server side asks AttackEntityCallback; on PASS the player attacks. */
	public void attack(Player player, net.minecraft.world.entity.Entity target) {
		if (net.fabricmc.fabric.api.event.player.AttackEntityCallback.EVENT.invoker().interact(player, player.level(), InteractionHand.MAIN_HAND, target, null) == InteractionResult.PASS)
			player.attack(target);
	}

	/** A menu button pressed: the server side's menu with that id handles it. */
	public void handleInventoryButtonClick(int containerId, int buttonId) {
		Player player = minecraft.player;
		if (player != null && player.containerMenu.containerId == containerId)
			player.containerMenu.clickMenuButton(player, buttonId);
	}
}
