// Stand-in of the host for this project: a registered kind of menu and the client's way to build one.
package net.minecraft.world.inventory;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlagSet;

public class MenuType<T extends AbstractContainerMenu> {
	/**
	 * These types require an empty flag set, where the game gives its menu types the vanilla set;
	 * only these five kinds are registered here.
	 */
	public static final MenuType<DispenserMenu> GENERIC_3x3 = Registry.register(BuiltInRegistries.MENU,
			Identifier.withDefaultNamespace("generic_3x3"), new MenuType<>(DispenserMenu::new, FeatureFlagSet.of()));
	public static final MenuType<ChestMenu> GENERIC_9x3 = Registry.register(BuiltInRegistries.MENU,
			Identifier.withDefaultNamespace("generic_9x3"), new MenuType<>(ChestMenu::new, FeatureFlagSet.of()));
	public static final MenuType<CraftingMenu> CRAFTING = Registry.register(BuiltInRegistries.MENU,
			Identifier.withDefaultNamespace("crafting"), new MenuType<>((id, inventory) -> new CraftingMenu(id, inventory, null, null), FeatureFlagSet.of()));
	public static final MenuType<FurnaceMenu> FURNACE = Registry.register(BuiltInRegistries.MENU,
			Identifier.withDefaultNamespace("furnace"), new MenuType<>((id, inventory) -> new FurnaceMenu(id, inventory, new SimpleContainer(3)), FeatureFlagSet.of()));
	public static final MenuType<SmithingMenu> SMITHING = Registry.register(BuiltInRegistries.MENU,
			Identifier.withDefaultNamespace("smithing"), new MenuType<>((id, inventory) -> new SmithingMenu(id, inventory, null, null), FeatureFlagSet.of()));

	private final MenuSupplier<T> constructor;
	private final FeatureFlagSet requiredFeatures;

	public MenuType(MenuSupplier<T> constructor, FeatureFlagSet requiredFeatures) {
		this.constructor = constructor;
		this.requiredFeatures = requiredFeatures;
	}

	/** The client's menu: the same kind over a plain container. */
	public T create(int containerId, Inventory inventory) {
		return constructor.create(containerId, inventory);
	}

	public FeatureFlagSet requiredFeatures() {
		return requiredFeatures;
	}

	public interface MenuSupplier<T extends AbstractContainerMenu> {
		T create(int containerId, Inventory inventory);
	}
}
