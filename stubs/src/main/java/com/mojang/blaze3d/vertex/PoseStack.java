// Stand-in for Minecraft.
package com.mojang.blaze3d.vertex;

import java.util.*;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
	private final Deque<Matrix4f> poses = new ArrayDeque<>();
	public PoseStack() { poses.push(new Matrix4f()); }
	public void pushPose() { poses.push(new Matrix4f(last())); }
	public void popPose() { poses.pop(); }
	/**
	 * A bare matrix here; Minecraft's Pose adds a normal matrix.
	 */
	public Matrix4f last() { return poses.getFirst(); }
	public void translate(float x, float y, float z) { last().translate(x, y, z); }
	public void scale(float x, float y, float z) { last().scale(x, y, z); }
	public void mulPose(Quaternionf rotation) { last().rotate(rotation); }
	public void mulPose(Matrix4f matrix) { last().mul(matrix); }
}
