// Stand-in for NeoForge.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.*;
import net.neoforged.bus.api.*;

import org.joml.Matrix4f;

public class RenderLevelStageEvent extends Event {
	private final Stage stage;
	private final Matrix4f modelViewMatrix;
	private final Matrix4f projectionMatrix;
	private final Camera camera;

	public RenderLevelStageEvent(Stage stage, Matrix4f modelViewMatrix, Matrix4f projectionMatrix, Camera camera) {
		this.stage = stage;
		this.modelViewMatrix = modelViewMatrix;
		this.projectionMatrix = projectionMatrix;
		this.camera = camera;
	}
	public Stage getStage() { return stage; }
	public Matrix4f getModelViewMatrix() { return modelViewMatrix; }
	public Matrix4f getProjectionMatrix() { return projectionMatrix; }
	public Camera getCamera() { return camera; }

	/**
	 * An enum in this stub, unlike NeoForge, where stages are static instances of a class.
	 */
	public enum Stage { AFTER_ENTITIES, AFTER_LEVEL }
}
