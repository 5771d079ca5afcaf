// Stand-in of the host for this project: the disc held by a jukebox.
package net.minecraft.world.level.block.entity;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class JukeboxBlockEntity extends BlockEntity {
	public static final BlockEntityType<JukeboxBlockEntity> TYPE = new BlockEntityType<>(JukeboxBlockEntity::new, Set.of(Blocks.JUKEBOX));
	public ItemStack record = ItemStack.EMPTY;

	public JukeboxBlockEntity(BlockPos pos, BlockState state) {
		super(TYPE, pos, state);
	}
}
