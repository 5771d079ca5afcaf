// Stand-in of the host for this project: how each fluid is drawn (its model), kept by fluid.
package net.fabricmc.fabric.api.client.render.fluid.v1;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.renderer.block.FluidModel;
import net.minecraft.world.level.material.Fluid;

public final class FluidRenderingRegistry {
	private static final Map<Fluid, FluidModel.Unbaked> MODELS = new LinkedHashMap<>();

	private FluidRenderingRegistry() {}

	public static void register(Fluid still, Fluid flowing, FluidModel.Unbaked model) {
		MODELS.put(still, model);
		MODELS.put(flowing, model);
	}

	public static FluidModel.Unbaked get(Fluid fluid) {
		return MODELS.get(fluid);
	}

	/** The fluids that have a model, in registration order. */
	public static Map<Fluid, FluidModel.Unbaked> all() {
		return java.util.Collections.unmodifiableMap(MODELS);
	}
}
