// Stand-in for Minecraft.
package net.minecraft.data.tags;

import java.util.*;
import java.util.concurrent.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.data.*;
import net.minecraft.tags.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.neoforged.neoforge.common.data.*;

public abstract class ItemTagsProvider extends TagsProvider<Item> {
	private final CompletableFuture<TagLookup<Block>> blockTags;

	public ItemTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, CompletableFuture<TagLookup<Block>> blockTags, String modId, ExistingFileHelper existingFileHelper) {
		super(output, BuiltInRegistries.ITEM, "item", lookupProvider);
		this.blockTags = blockTags;
	}

	/**
	 * Copies resolved block ids; Minecraft copies the block tag's entries, nested tag references
	 * included.
	 */
	protected void copy(TagKey<Block> blockTag, TagKey<Item> itemTag) {
		var appender = tag(itemTag);
		blockTags.join().apply(blockTag).orElse(List.of()).forEach(id -> appender.add(BuiltInRegistries.BLOCK.get(id).asItem()));
	}
}
