// Stand-in of the host for this project: vanilla blocks the mod names, registered under minecraft.
package net.minecraft.world.level.block;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public final class Blocks {
	public static final Block AIR = register("air", Block::new, BlockBehaviour.Properties.of().air().noCollision().replaceable());
	/**
	 * A plain block with no moisture state here; the game's farmland has one, which rises near
	 * water and can dry back to dirt.
	 */
	public static final Block FARMLAND = register("farmland", Block::new, BlockBehaviour.Properties.of().strength(0.6F));
	public static final Block DIRT = register("dirt", Block::new, BlockBehaviour.Properties.of().strength(0.5F));
	/**
	 * A plain block with no snowy state here, and it never spreads to dirt, unlike the game's
	 * grass block.
	 */
	public static final Block GRASS_BLOCK = register("grass_block", Block::new, BlockBehaviour.Properties.of().strength(0.6F));
	public static final Block PODZOL = register("podzol", Block::new, BlockBehaviour.Properties.of().strength(0.5F));
	public static final Block COARSE_DIRT = register("coarse_dirt", Block::new, BlockBehaviour.Properties.of().strength(0.5F));
	public static final Block ROOTED_DIRT = register("rooted_dirt", Block::new, BlockBehaviour.Properties.of().strength(0.5F));
	public static final Block MOSS_BLOCK = register("moss_block", Block::new, BlockBehaviour.Properties.of().strength(0.1F));
	public static final Block MUD = register("mud", Block::new, BlockBehaviour.Properties.of().strength(0.5F));
	public static final Block MYCELIUM = register("mycelium", Block::new, BlockBehaviour.Properties.of().strength(0.6F));
	public static final Block COMPOSTER = register("composter", ComposterBlock::new, BlockBehaviour.Properties.of().strength(0.6F).noOcclusion());
	/** A plain block here: the stand-in has no water fluid (warm milk copies water's settings). */
	public static final Block WATER = register("water", Block::new, BlockBehaviour.Properties.of().replaceable().noCollision().strength(100.0F));
	/** Holds the lava fluid, which does not flow here. */
	public static final Block LAVA = register("lava", p -> new Block(p) {
		@Override
		protected FluidState getFluidState(BlockState state) {
			return Fluids.LAVA.defaultFluidState();
		}
	}, BlockBehaviour.Properties.of().replaceable().noCollision().strength(100.0F).lightLevel(s -> 15));
	/**
	 * A plain block with no age state, so it neither spreads nor burns out, unlike the game's
	 * fire.
	 */
	public static final Block FIRE = register("fire", Block::new, BlockBehaviour.Properties.of().replaceable().noCollision().instabreak().lightLevel(s -> 15));
	public static final Block SOUL_FIRE = register("soul_fire", Block::new, BlockBehaviour.Properties.of().replaceable().noCollision().instabreak().lightLevel(s -> 10));
	public static final Block JUKEBOX = register("jukebox", JukeboxBlock::new, BlockBehaviour.Properties.of().strength(2.0F));
	public static final Block CHEST = register("chest", ChestBlock::new, BlockBehaviour.Properties.of().strength(2.5F));
	public static final Block STONE = register("stone", Block::new, BlockBehaviour.Properties.of().strength(1.5F));
	public static final Block MAGMA_BLOCK = register("magma_block", Block::new, BlockBehaviour.Properties.of().strength(0.5F).lightLevel(s -> 3));
	public static final Block CAMPFIRE = register("campfire", CampfireBlock::new, BlockBehaviour.Properties.of().strength(2.0F).noOcclusion()
			.lightLevel(s -> s.getValue(CampfireBlock.LIT) ? 15 : 0));
	public static final Block SOUL_CAMPFIRE = register("soul_campfire", CampfireBlock::new, BlockBehaviour.Properties.of().strength(2.0F).noOcclusion()
			.lightLevel(s -> s.getValue(CampfireBlock.LIT) ? 10 : 0));
	public static final Block FURNACE = register("furnace", FurnaceBlock::new, BlockBehaviour.Properties.of().strength(3.5F)
			.lightLevel(s -> s.getValue(FurnaceBlock.LIT) ? 13 : 0));
	public static final Block CRAFTING_TABLE = register("crafting_table", CraftingTableBlock::new, BlockBehaviour.Properties.of().strength(2.5F));
	public static final Block SMITHING_TABLE = register("smithing_table", SmithingTableBlock::new, BlockBehaviour.Properties.of().strength(2.5F));

	private Blocks() {
	}

	private static Block register(String name, Function<BlockBehaviour.Properties, Block> factory, BlockBehaviour.Properties props) {
		ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
		return Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(props.setId(key)));
	}
}
