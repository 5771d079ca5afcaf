// Stand-in of the host for this project: the render state of a player-model entity, with its cape's swing.
package net.minecraft.client.renderer.entity.state;

public class AvatarRenderState extends HumanoidRenderState {
	public float capeFlap, capeLean, capeLean2;
}
