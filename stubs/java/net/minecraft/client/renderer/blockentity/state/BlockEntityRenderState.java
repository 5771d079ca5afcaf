// Stand-in of the host for this project: what a block entity renderer extracted for a frame (position, state, light).
package net.minecraft.client.renderer.blockentity.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityRenderState {
	public BlockPos blockPos = BlockPos.ZERO;
	public BlockState blockState;
	public int lightCoords = 0xF000F0;
}
