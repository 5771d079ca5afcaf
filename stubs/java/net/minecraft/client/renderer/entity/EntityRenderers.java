// Stand-in of the host for this project: builds the entity renderers (here the player's), letting mods add their layers.
package net.minecraft.client.renderer.entity;

import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityRenderLayerRegistrationCallback;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

public final class EntityRenderers {
	private static AvatarRenderer<Player> avatar;

	private EntityRenderers() {}

	/** The player renderer, built once (after the mods' client start) with every registered layer. */
	public static AvatarRenderer<Player> avatar() {
		if (avatar == null) {
			AvatarRenderer<Player> renderer = new AvatarRenderer<>();
			LivingEntityRenderLayerRegistrationCallback.EVENT.invoker().registerRenderers(EntityType.PLAYER, renderer,
					new LivingEntityRenderLayerRegistrationCallback.RegistrationHelper() {
						@Override
						@SuppressWarnings({"unchecked", "rawtypes"})
						public <S extends LivingEntityRenderState, M extends EntityModel<? super S>> void register(RenderLayer<S, M> layer) {
							renderer.addLayer((RenderLayer) layer);
						}
					}, new EntityRendererProvider.Context(Minecraft.getInstance().getItemModelResolver()));
			avatar = renderer;
		}
		return avatar;
	}
}
