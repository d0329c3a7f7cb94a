// Stand-in for Minecraft.
package net.minecraft.world.level.block.state.properties;

import java.util.*;

import net.minecraft.core.*;

public final class BlockStateProperties {
	public static final Property<Direction> FACING = new Property<>("facing", List.of(Direction.values()));
}
