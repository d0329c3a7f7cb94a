// Stand-in for Minecraft.
package net.minecraft.tags;

import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;

public final class BlockTags {
	public static final TagKey<Block> MINEABLE_WITH_PICKAXE = new TagKey<>(ResourceLocation.withDefaultNamespace("mineable/pickaxe"));
	public static final TagKey<Block> NEEDS_STONE_TOOL = new TagKey<>(ResourceLocation.withDefaultNamespace("needs_stone_tool"));
}
