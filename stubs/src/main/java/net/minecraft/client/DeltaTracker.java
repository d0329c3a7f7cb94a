// Stand-in for Minecraft.
package net.minecraft.client;

public class DeltaTracker {
	public float partialTick;
	/**
	 * Ignores the flag, unlike Minecraft, whose result can depend on it.
	 */
	public float getGameTimeDeltaPartialTick(boolean runsNormally) { return partialTick; }
}
