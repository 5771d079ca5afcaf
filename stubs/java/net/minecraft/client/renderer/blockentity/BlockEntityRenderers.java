// Stand-in of the host for this project: the block entity renderers by type, and drawing one block entity (recorded).
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.Vec3;

public final class BlockEntityRenderers {
	/** The registered providers, in registration order (the start summary counts them). */
	public static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?, ?>> PROVIDERS = new LinkedHashMap<>();
	private static final Map<BlockEntityType<?>, BlockEntityRenderer<?, ?>> RENDERERS = new HashMap<>();

	private BlockEntityRenderers() {}

	public static <T extends BlockEntity, S extends BlockEntityRenderState> void register(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T, S> provider) {
		PROVIDERS.put(type, provider);
	}

	/**
	 * One frame of one block entity, as the level renderer does it: its renderer (made once)
	 * extracts a render state and submits it to the collector. False when no renderer is registered.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static boolean submit(BlockEntity blockEntity, SubmitNodeCollector collector) {
		BlockEntityRendererProvider provider = PROVIDERS.get(blockEntity.getType());
		if (provider == null)
			return false;
		BlockEntityRenderer renderer = RENDERERS.computeIfAbsent(blockEntity.getType(),
				t -> provider.create(new BlockEntityRendererProvider.Context(Minecraft.getInstance().getItemModelResolver())));
		BlockEntityRenderState state = renderer.createRenderState();
		renderer.extractRenderState(blockEntity, state, 0.0F, Vec3.ZERO, null);
		renderer.submit(state, new PoseStack(), collector, new CameraRenderState());
		return true;
	}
}
