// Stand-in for Minecraft.
package net.minecraft.data.loot;

import com.google.gson.*;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.flag.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;

public abstract class BlockLootSubProvider {
	private final Map<Block, JsonObject> tables = new LinkedHashMap<>();

	/**
	 * The arguments are ignored, so items in explosionResistant still get the survives_explosion
	 * condition in dropSelf, unlike Minecraft.
	 */
	protected BlockLootSubProvider(Set<Item> explosionResistant, FeatureFlagSet enabledFeatures, HolderLookup.Provider registries) {
	}

	protected abstract void generate();

	protected abstract Iterable<Block> getKnownBlocks();

	protected void dropSelf(Block block) {
		var entry = "{\"type\": \"minecraft:item\", \"name\": \"" + BuiltInRegistries.ITEM.getKey(block.asItem()) + "\"}";
		var pool = "{\"rolls\": 1.0, \"entries\": [" + entry + "], \"conditions\": [{\"condition\": \"minecraft:survives_explosion\"}]}";
		var table = new JsonObject();
		table.add("pools", JsonParser.parseString("[" + pool + "]").getAsJsonArray());
		tables.put(block, table);
	}

	Map<ResourceLocation, JsonObject> tables() {
		generate();
		Map<ResourceLocation, JsonObject> byId = new LinkedHashMap<>();
		for (var block : getKnownBlocks()) {
			var id = BuiltInRegistries.BLOCK.getKey(block);
			var table = tables.get(block);
			if (table == null) {
				throw new IllegalStateException("Missing loottable for " + id);
			}
			byId.put(ResourceLocation.fromNamespaceAndPath(id.namespace(), "blocks/" + id.path()), table);
		}
		return byId;
	}
}
