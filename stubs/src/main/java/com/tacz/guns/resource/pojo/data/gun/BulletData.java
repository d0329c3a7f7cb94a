// Stand-in for TaCZ.
package com.tacz.guns.resource.pojo.data.gun;

public class BulletData {
	private float speed = 100;
	private float gravity = 0.05F;
	private float friction = 0.01F;
	public float getSpeed() { return speed; }
	public float getGravity() { return gravity; }
	public float getFriction() { return friction; }
}
