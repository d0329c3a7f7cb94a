// Stand-in for Minecraft.
package net.minecraft.client;

import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class Camera {
	private Vec3 position = Vec3.ZERO;
	private final Quaternionf rotation = new Quaternionf();
	private float yRot;
	private float xRot;
	private float roll;

	/**
	 * The view is always first person: the position is the eye position, with no third-person
	 * offset as in the game's camera setup.
	 */
	public void setup(Entity entity, float partialTick) {
		position = entity.getEyePosition(partialTick);
		setRotation(entity.getYRot(), entity.getXRot(), 0);
	}

	public void setRotation(float yRot, float xRot, float roll) {
		this.yRot = yRot;
		this.xRot = xRot;
		this.roll = roll;
		rotation.rotationYXZ((float) Math.PI - (float) Math.toRadians(yRot), (float) -Math.toRadians(xRot), (float) -Math.toRadians(roll));
	}

	protected void move(float forwards, float up, float left) {
		var offset = new Vector3f(-left, up, -forwards).rotate(rotation);
		position = position.add(offset.x, offset.y, offset.z);
	}
	public Vec3 getPosition() { return position; }
	public Quaternionf rotation() { return rotation; }
	public Vector3f getUpVector() { return new Vector3f(0, 1, 0).rotate(rotation); }
	public float getYRot() { return yRot; }
	public float getXRot() { return xRot; }
	public float getRoll() { return roll; }
}
