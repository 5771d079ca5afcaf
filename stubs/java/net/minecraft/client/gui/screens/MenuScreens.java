// Stand-in of the host for this project: which screen each menu type opens on the client, and opening it.
package net.minecraft.client.gui.screens;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.DispenserScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class MenuScreens {
	/** The registered screen makers, in registration order (the start summary counts them). */
	public static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new LinkedHashMap<>();

	// The game's own screens, registered before any mod's.
	static {
		register(MenuType.GENERIC_3x3, DispenserScreen::new);
	}

	private MenuScreens() {}

	public static <M extends AbstractContainerMenu, U extends AbstractContainerScreen<M>> void register(MenuType<? extends M> type, ScreenConstructor<M, U> constructor) {
		if (SCREENS.putIfAbsent(type, constructor) != null)
			throw new IllegalStateException("Duplicate screen registration for " + type);
	}

	/**
	 * On the client: builds the screen registered for the menu's type over that menu and opens it.
	 * Returns false when no screen is registered for the type.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static boolean open(AbstractContainerMenu menu, Inventory inventory, Component title) {
		ScreenConstructor constructor = SCREENS.get(menu.getType());
		if (constructor == null)
			return false;
		Minecraft.getInstance().setScreen(constructor.create(menu, inventory, title));
		return true;
	}

	public interface ScreenConstructor<T extends AbstractContainerMenu, U extends AbstractContainerScreen<T>> {
		U create(T menu, Inventory inventory, Component title);
	}
}
