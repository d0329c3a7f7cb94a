// Stand-in for Minecraft.
package net.minecraft.client.renderer;

import net.minecraft.client.*;

public class GameRenderer {
	private final Camera mainCamera = new Camera();
	public Camera getMainCamera() { return mainCamera; }
}
