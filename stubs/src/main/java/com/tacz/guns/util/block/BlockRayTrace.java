// Stand-in for TaCZ.
package com.tacz.guns.util.block;

import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public final class BlockRayTrace {
	public static BlockHitResult rayTraceBlocks(Level level, ClipContext context) { return level.clip(context); }
}
