// Stand-in for Minecraft.
package net.minecraft.world.entity;

import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class Entity {
	private final Level level;
	private Vec3 position = Vec3.ZERO;
	private float yRot;
	private float xRot;
	public Entity(Level level) { this.level = level; }
	public Level level() { return level; }
	public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }

	public void setRot(float yRot, float xRot) {
		this.yRot = yRot;
		this.xRot = xRot;
	}
	public float getYRot() { return yRot; }
	public float getXRot() { return xRot; }
	/**
	 * Eye height is fixed at 1.62 and partialTicks ignored; Minecraft's varies with entity type
	 * and pose, and interpolates.
	 */
	public Vec3 getEyePosition() { return position.add(0, 1.62, 0); }
	public Vec3 getEyePosition(float partialTicks) { return getEyePosition(); }

	public Vec3 getViewVector(float partialTicks) {
		double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
		return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}

	public AABB getBoundingBox() {
		return new AABB(position.x - 0.3, position.y, position.z - 0.3, position.x + 0.3, position.y + 1.8, position.z + 0.3);
	}
}
