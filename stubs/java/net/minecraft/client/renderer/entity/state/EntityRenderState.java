// Stand-in of the host for this project: what an entity renderer extracted for a frame.
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
	/** The entity's id in its level. */
	public int id;
	public int lightCoords = 0xF000F0;
}
