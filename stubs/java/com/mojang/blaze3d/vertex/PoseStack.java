// Stand-in of the host for this project: a stack of transform matrices (JOML), as the renderers push, move and pop them.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix4f;
import org.joml.Matrix4fc;
import org.joml.Quaternionfc;

public class PoseStack {
	private final Deque<Matrix4f> stack = new ArrayDeque<>();

	public PoseStack() {
		stack.push(new Matrix4f());
	}

	public void pushPose() {
		stack.push(new Matrix4f(stack.peek()));
	}

	public void popPose() {
		stack.pop();
	}

	/** The current transform (live). */
	public Matrix4f pose() {
		return stack.peek();
	}

	public boolean isEmpty() {
		return stack.size() == 1;
	}

	public void translate(float x, float y, float z) {
		stack.peek().translate(x, y, z);
	}

	public void translate(double x, double y, double z) {
		translate((float) x, (float) y, (float) z);
	}

	public void scale(float x, float y, float z) {
		stack.peek().scale(x, y, z);
	}

	public void mulPose(Matrix4fc matrix) {
		stack.peek().mul(matrix);
	}

	public void mulPose(Quaternionfc rotation) {
		stack.peek().rotate(rotation);
	}
}
