// Stand-in for NeoForge.
package net.neoforged.neoforge.common;

import net.minecraft.resources.*;
import net.minecraft.tags.*;

public final class Tags {
	/**
	 * Unlike NeoForge, which passes each tag's registry key to TagKey.create, this stub builds tag
	 * keys from the location alone.
	 */
	private static <T> TagKey<T> common(String path) { return new TagKey<>(ResourceLocation.fromNamespaceAndPath("c", path)); }

	public static final class Blocks {
		public static final TagKey<net.minecraft.world.level.block.Block> STORAGE_BLOCKS = common("storage_blocks");

		private Blocks() {}
	}

	public static final class Items {
		public static final TagKey<net.minecraft.world.item.Item> STORAGE_BLOCKS = common("storage_blocks");
		public static final TagKey<net.minecraft.world.item.Item> STORAGE_BLOCKS_IRON = common("storage_blocks/iron");
		public static final TagKey<net.minecraft.world.item.Item> STORAGE_BLOCKS_COPPER = common("storage_blocks/copper");
		public static final TagKey<net.minecraft.world.item.Item> GUNPOWDERS = common("gunpowders");

		private Items() {}
	}
}
