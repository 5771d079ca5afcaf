// Stand-in of the host for this project: what the game does once all mods are in, and the start's summary.
package net.fabricmc.loader.impl.launch;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.item.v1.DefaultItemComponentEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;

public final class StandInGame {
	private StandInGame() {}

	/** Applies the mods' default-component changes to the items, then builds every creative tab (firing its modifyOutputEvent). */
	public static void allModsLoaded() {
		DefaultItemComponentEvents.MODIFY.invoker().modify((item, change) -> {
			DataComponentMap.Builder builder = DataComponentMap.builder().addAll(item.components());
			change.accept(builder);
			item.setComponents(builder.build());
		});
		CreativeModeTabs.tryRebuildTabContents();
		// The client builds its entity renderers once all mods are in; mods add their layers then.
		net.minecraft.client.renderer.entity.EntityRenderers.avatar();
	}

	public static void printSummary() {
		System.out.println("Registered under ixtarex:");
		count("items", BuiltInRegistries.ITEM);
		count("blocks", BuiltInRegistries.BLOCK);
		count("block entity types", BuiltInRegistries.BLOCK_ENTITY_TYPE);
		count("effects", BuiltInRegistries.MOB_EFFECT);
		count("menu types", BuiltInRegistries.MENU);
		count("fluids", BuiltInRegistries.FLUID);
		count("sounds", BuiltInRegistries.SOUND_EVENT);
		count("feature types", BuiltInRegistries.FEATURE_TYPE);
		count("recipe serializers", BuiltInRegistries.RECIPE_SERIALIZER);
		tab("Food & Drinks", BuiltInRegistries.CREATIVE_MODE_TAB.getValue(CreativeModeTabs.FOOD_AND_DRINKS));
		tab("Combat", BuiltInRegistries.CREATIVE_MODE_TAB.getValue(CreativeModeTabs.COMBAT));
		tab("Tools & Utilities", BuiltInRegistries.CREATIVE_MODE_TAB.getValue(CreativeModeTabs.TOOLS_AND_UTILITIES));
		// Block entity renderers are counted in every namespace, while menu screens and HUD
		// elements keep only ixtarex ones and player layers leave out classes under net.minecraft.
		System.out.println("Client: menu screens " + net.minecraft.client.gui.screens.MenuScreens.SCREENS.keySet().stream().filter(t -> BuiltInRegistries.MENU.getKey(t).getNamespace().equals("ixtarex")).count()
				+ ", block entity renderers " + net.minecraft.client.renderer.blockentity.BlockEntityRenderers.PROVIDERS.size()
				+ ", HUD elements " + net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry.ids().stream().filter(id -> id.getNamespace().equals("ixtarex")).count()
				+ ", player render layers " + net.minecraft.client.renderer.entity.EntityRenderers.avatar().layers.stream().filter(l -> !l.getClass().getName().startsWith("net.minecraft")).count()
				+ ", fluids drawn " + net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderingRegistry.all().size());
	}

	private static void count(String name, Registry<?> registry) {
		// Only ids in the ixtarex namespace count, so a registry holding minecraft:stone and
		// ixtarex:foo prints 1.
		long n = registry.keySet().stream().filter(id -> id.getNamespace().equals("ixtarex")).count();
		System.out.println("  " + name + ": " + n);
	}

	private static void tab(String name, CreativeModeTab tab) {
		List<String> ids = new ArrayList<>();
		for (ItemStack stack : tab.getDisplayItems()) ids.add(BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
		System.out.println("Tab " + name + " (" + ids.size() + "): " + String.join(", ", ids));
	}
}
