// Stand-in of the host for this project: vanilla fluids the stand-in needs, registered under minecraft.
package net.minecraft.world.level.material;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class Fluids {
	/** No fluid: what every block without a fluid holds. */
	public static final Fluid EMPTY = Registry.register(BuiltInRegistries.FLUID, Identifier.withDefaultNamespace("empty"), new Fluid() {
		@Override
		public Item getBucket() {
			return Items.AIR;
		}

		@Override
		public boolean isSource(FluidState state) {
			return false;
		}

		@Override
		protected BlockState createLegacyBlock(FluidState state) {
			return Blocks.AIR.defaultBlockState();
		}

		@Override
		public boolean isEmpty() {
			return true;
		}
	});

	/** Lava, tagged minecraft:lava: here a still source that does not flow. */
	public static final Fluid LAVA = Registry.register(BuiltInRegistries.FLUID, Identifier.withDefaultNamespace("lava"), new Fluid() {
		@Override
		public Item getBucket() {
			return Items.LAVA_BUCKET;
		}

		@Override
		public boolean isSource(FluidState state) {
			return true;
		}

		@Override
		protected BlockState createLegacyBlock(FluidState state) {
			return Blocks.LAVA.defaultBlockState();
		}
	});

	private Fluids() {
	}
}
