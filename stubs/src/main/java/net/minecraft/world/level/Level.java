// Stand-in for Minecraft.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;

public class Level {
	private final Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();
	private final List<Entity> entities = new ArrayList<>();
	public void setBlock(BlockPos pos, BlockState state) { blocks.put(pos, state); }
	public void addFreshEntity(Entity entity) { entities.add(entity); }
	public List<Entity> getEntities() { return entities; }

	/**
	 * Treats every stored block as a full cube; Minecraft traces each block's own shape.
	 */
	public BlockHitResult clip(ClipContext context) {
		return blocks.keySet().stream()
				.map(pos -> new AABB(pos.x(), pos.y(), pos.z(), pos.x() + 1, pos.y() + 1, pos.z() + 1).clip(context.from(), context.to()))
				.flatMap(Optional::stream)
				.min(Comparator.comparingDouble(hit -> hit.distanceToSqr(context.from())))
				.map(hit -> new BlockHitResult(hit, BlockHitResult.Type.BLOCK))
				.orElseGet(() -> new BlockHitResult(context.to(), BlockHitResult.Type.MISS));
	}
}
