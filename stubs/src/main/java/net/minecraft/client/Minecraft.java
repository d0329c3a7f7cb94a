// Stand-in for Minecraft: the client, with its tick and a frame that fires the render events.
package net.minecraft.client;

import com.mojang.blaze3d.platform.*;
import com.mojang.blaze3d.systems.*;
import com.mojang.blaze3d.vertex.*;

import net.minecraft.client.gui.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.world.entity.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.*;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();

	public final Options options = new Options();
	public final Font font = new Font();
	public final GameRenderer gameRenderer = new GameRenderer();
	public ClientLevel level;
	public LocalPlayer player;
	public Entity cameraEntity;
	private final Window window = new Window(854, 480, 2);
	private final DeltaTracker timer = new DeltaTracker();
	private final ItemRenderer itemRenderer = new ItemRenderer();
	private final RenderBuffers renderBuffers = new RenderBuffers();
	public static Minecraft getInstance() { return INSTANCE; }
	public Window getWindow() { return window; }
	public DeltaTracker getTimer() { return timer; }
	public ItemRenderer getItemRenderer() { return itemRenderer; }
	public RenderBuffers renderBuffers() { return renderBuffers; }

	public void joinNewLevel() {
		level = new ClientLevel();
		player = new LocalPlayer(level);
		cameraEntity = player;
	}
	/**
	 * Only the post-tick event is posted, whereas the game also posts ClientTickEvent.Pre before
	 * its tick work.
	 */
	public void tick() { NeoForge.EVENT_BUS.post(new ClientTickEvent.Post()); }

	public void renderFrame() {
		var camera = gameRenderer.getMainCamera();
		float partialTick = timer.getGameTimeDeltaPartialTick(false);
		if (cameraEntity != null) { camera.setup(cameraEntity, partialTick); }
		var angles = NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeCameraAngles(camera, partialTick, camera.getYRot(), camera.getXRot(), camera.getRoll()));
		camera.setRotation(angles.getYaw(), angles.getPitch(), angles.getRoll());

		var projection = new Matrix4f().setPerspective((float) Math.toRadians(options.fov().get()), (float) window.getWidth() / window.getHeight(), 0.05F, 1024);
		var modelView = new Matrix4f().rotation(camera.rotation().conjugate(new Quaternionf()));
		RenderSystem.setProjectionMatrix(projection, VertexSorting.DISTANCE_TO_ORIGIN);
		// Only the AFTER_ENTITIES and AFTER_LEVEL stages are posted and no world is drawn, whereas
		// the game posts every stage in order.
		NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_ENTITIES, modelView, projection, camera));
		NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_LEVEL, modelView, projection, camera));
		if (!options.hideGui) { NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(new GuiGraphics(this, renderBuffers.bufferSource()))); }
		renderBuffers.bufferSource().endBatch();
	}
}
