// Stand-in for Minecraft.
package net.minecraft.core;

import java.util.*;

public enum Direction {
	DOWN, UP, NORTH, SOUTH, WEST, EAST;

	public Direction getOpposite() { return values()[ordinal() ^ 1]; }
	public String getSerializedName() { return name().toLowerCase(Locale.ROOT); }

	public enum Axis { X, Y, Z }
}
