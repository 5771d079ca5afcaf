// Stand-in of the host for this project: a chest's 27 slots and the loot table, with its seed, rolled into them when first opened.
package net.minecraft.world.level.block.entity;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;

public class ChestBlockEntity extends BlockEntity {
	public static final BlockEntityType<ChestBlockEntity> TYPE = new BlockEntityType<>(ChestBlockEntity::new, Set.of(Blocks.CHEST));
	public final SimpleContainer items = new SimpleContainer(27);
	private ResourceKey<LootTable> lootTable;
	private long lootTableSeed;

	public ChestBlockEntity(BlockPos pos, BlockState state) {
		super(TYPE, pos, state);
	}

	/** Gives the chest a loot table to roll, as world generation does for a structure's chest. */
	public void setLootTable(ResourceKey<LootTable> lootTable, long seed) {
		this.lootTable = lootTable;
		this.lootTableSeed = seed;
	}

	/** Rolls the loot table, if the chest still holds one, with a random source from its seed; then it holds none. */
	public void unpackLootTable() {
		if (lootTable == null) return;
		LootTable.get(lootTable).fill(items, new LootContext(RandomSource.create(lootTableSeed), null, null, 0));
		lootTable = null;
	}
}
