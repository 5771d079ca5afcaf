// Stand-in of the host for this project: changes to items' default components, applied once all mods are in.
package net.fabricmc.fabric.api.item.v1;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.world.item.Item;

public final class DefaultItemComponentEvents {
	public static final Event<ModifyCallback> MODIFY = EventFactory.createArrayBacked(ModifyCallback.class, listeners -> context -> {
		for (ModifyCallback listener : listeners) listener.modify(context);
	});

	private DefaultItemComponentEvents() {}

	@FunctionalInterface
	public interface ModifyCallback {
		void modify(ModifyContext context);
	}

	@FunctionalInterface
	public interface ModifyContext {
		void modify(Item item, Consumer<DataComponentMap.Builder> builderConsumer);
	}
}
