// Stand-in of the host for this project: collects what renderers submit for drawing; records each submit (stack, pose, light) for tests.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import org.joml.Matrix4f;

public class SubmitNodeCollector {
	/** One submitted item model: kind ("item", "armor"...), the stack, its display context, the pose when submitted, light. */
	public record Submitted(String kind, ItemStack stack, ItemDisplayContext context, Matrix4f pose, int light) {}

	public final List<Submitted> submitted = new ArrayList<>();

	public void submit(String kind, ItemStack stack, ItemDisplayContext context, Matrix4f pose, int light) {
		submitted.add(new Submitted(kind, stack, context, new Matrix4f(pose), light));
	}
}
