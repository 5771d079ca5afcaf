// Stand-in of the host for this project: a model part: a pivot, a rotation and named children.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.Map;
import java.util.NoSuchElementException;
import org.joml.Quaternionf;

public class ModelPart {
	public float x, y, z;
	public float xRot, yRot, zRot;
	private final Map<String, ModelPart> children;

	public ModelPart(float x, float y, float z, Map<String, ModelPart> children) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.children = children;
	}

	public ModelPart getChild(String name) {
		ModelPart part = children.get(name);
		if (part == null)
			throw new NoSuchElementException("Can't find part " + name);
		return part;
	}

	/** Moves to the pivot (in pixels, 16 to a block) and turns by the part's rotation. */
	public void translateAndRotate(PoseStack poseStack) {
		poseStack.translate(x / 16.0F, y / 16.0F, z / 16.0F);
		if (xRot != 0.0F || yRot != 0.0F || zRot != 0.0F)
			poseStack.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
	}
}
