// Stand-in of the host for this project: the vanilla creative tabs, registered under minecraft.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class CreativeModeTabs {
	private CreativeModeTabs() {}

	public static final ResourceKey<CreativeModeTab> NATURAL_BLOCKS = tab("natural_blocks", "Natural Blocks");
	public static final ResourceKey<CreativeModeTab> FUNCTIONAL_BLOCKS = tab("functional_blocks", "Functional Blocks");
	public static final ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES = tab("tools_and_utilities", "Tools & Utilities");
	public static final ResourceKey<CreativeModeTab> COMBAT = tab("combat", "Combat");
	public static final ResourceKey<CreativeModeTab> FOOD_AND_DRINKS = tab("food_and_drinks", "Food & Drinks");
	public static final ResourceKey<CreativeModeTab> INGREDIENTS = tab("ingredients", "Ingredients");

	private static ResourceKey<CreativeModeTab> tab(String name, String title) {
		ResourceKey<CreativeModeTab> key = ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace(name));
		// The game titles its tabs with translation keys, not with literal text.
		Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, key, new CreativeModeTab(Component.literal(title)));
		return key;
	}

	/** Builds every tab's entries, as the game does when the creative inventory is first needed. */
	public static void tryRebuildTabContents() {
		// The game's version takes the features and registries and rebuilds only when they change;
		// this one always rebuilds.
		for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) tab.buildContents();
	}
}
