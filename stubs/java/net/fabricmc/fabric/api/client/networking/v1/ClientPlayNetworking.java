// Stand-in of the host for this project: the client's payload receivers; a payload sent to the player reaches the one registered for its type.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;

public final class ClientPlayNetworking {
	private static final Map<CustomPacketPayload.Type<?>, PlayPayloadHandler<?>> RECEIVERS = new LinkedHashMap<>();

	private ClientPlayNetworking() {}

	public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
		return RECEIVERS.putIfAbsent(type, handler) == null;
	}

	/** Hands a payload that arrived for the client's player to its receiver; false when none is registered. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static boolean receive(CustomPacketPayload payload) {
		PlayPayloadHandler handler = RECEIVERS.get(payload.type());
		if (handler == null)
			return false;
		Minecraft client = Minecraft.getInstance();
		handler.receive(payload, new Context(client, client.player));
		return true;
	}

	@FunctionalInterface
	public interface PlayPayloadHandler<T extends CustomPacketPayload> {
		void receive(T payload, Context context);
	}

	public record Context(Minecraft client, Player player) {}
}
