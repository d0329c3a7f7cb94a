// Stand-in for Minecraft: the render state as plain values (no renderer).
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.vertex.*;

import org.joml.Matrix4f;
import org.joml.Matrix4fStack;
import org.joml.Vector4f;

public final class RenderSystem {
	private static Matrix4f projectionMatrix = new Matrix4f();
	private static VertexSorting vertexSorting = VertexSorting.DISTANCE_TO_ORIGIN;
	private static final Matrix4fStack MODEL_VIEW_STACK = new Matrix4fStack(16);
	private static final Matrix4f MODEL_VIEW_MATRIX = new Matrix4f();
	private static final Vector4f SHADER_COLOR = new Vector4f(1);
	public static Matrix4f getProjectionMatrix() { return projectionMatrix; }
	public static VertexSorting getVertexSorting() { return vertexSorting; }

	public static void setProjectionMatrix(Matrix4f matrix, VertexSorting sorting) {
		// Keeps the caller's matrix object itself, where Minecraft stores a copy.
		projectionMatrix = matrix;
		vertexSorting = sorting;
	}
	public static Matrix4fStack getModelViewStack() { return MODEL_VIEW_STACK; }
	public static void applyModelViewMatrix() { MODEL_VIEW_MATRIX.set(MODEL_VIEW_STACK); }
	/**
	 * Empty here; Minecraft changes the GL depth-test state.
	 */
	public static void enableDepthTest() {
	}

	public static void disableDepthTest() {
	}
	public static void setShaderColor(float red, float green, float blue, float alpha) { SHADER_COLOR.set(red, green, blue, alpha); }
}
