// Stand-in for TaCZ.
package com.tacz.guns.client.resource.pojo.display.gun;

public class Rangefinder {
	private final float maxDistance;
	public Rangefinder(float maxDistance) { this.maxDistance = maxDistance; }
	public float getMaxDistance() { return maxDistance; }
}
