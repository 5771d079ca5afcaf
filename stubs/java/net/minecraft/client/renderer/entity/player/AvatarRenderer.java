// Stand-in of the host for this project: the player-model renderer: the player's parts, the armour layer, then the layers mods add.
package net.minecraft.client.renderer.entity.player;

import java.util.Map;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;

/**
 * Player renderer with only the armour layer, where the game adds held items, cape and more.
 */
public class AvatarRenderer<T extends Player> extends LivingEntityRenderer<T, AvatarRenderState, EntityModel<AvatarRenderState>> {
	public AvatarRenderer() {
		super(new EntityModel<>(new ModelPart(0, 0, 0, Map.of(
				"head", new ModelPart(0, 0, 0, Map.of()),
				"body", new ModelPart(0, 0, 0, Map.of()),
				"right_arm", new ModelPart(-5, 2, 0, Map.of()),
				"left_arm", new ModelPart(5, 2, 0, Map.of()),
				"right_leg", new ModelPart(-1.9F, 12, 0, Map.of()),
				"left_leg", new ModelPart(1.9F, 12, 0, Map.of())))));
		addLayer(new HumanoidArmorLayer<>(this));
	}

	@Override
	public AvatarRenderState createRenderState() {
		return new AvatarRenderState();
	}

	@Override
	public void extractRenderState(T player, AvatarRenderState state, float partialTick) {
		// Unlike the game's, leaves light and rotations at their defaults.
		state.id = player.getId();
		state.headEquipment = player.getItemBySlot(EquipmentSlot.HEAD).copy();
		state.chestEquipment = player.getItemBySlot(EquipmentSlot.CHEST).copy();
		state.legsEquipment = player.getItemBySlot(EquipmentSlot.LEGS).copy();
		state.feetEquipment = player.getItemBySlot(EquipmentSlot.FEET).copy();
	}
}
