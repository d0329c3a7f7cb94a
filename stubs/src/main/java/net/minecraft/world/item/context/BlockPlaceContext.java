// Stand-in for Minecraft.
package net.minecraft.world.item.context;

import java.util.*;
import java.util.stream.*;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;

public class BlockPlaceContext {
	private final Entity player;
	public BlockPlaceContext(Entity player) { this.player = player; }

	public Direction getNearestLookingDirection() {
		var look = player.getViewVector(1);
		return Stream.of(Direction.values())
				.max(Comparator.comparingDouble(direction -> switch (direction) {
					case DOWN -> -look.y;
					case UP -> look.y;
					case NORTH -> -look.z;
					case SOUTH -> look.z;
					case WEST -> -look.x;
					case EAST -> look.x;
				}))
				.orElseThrow();
	}
}
