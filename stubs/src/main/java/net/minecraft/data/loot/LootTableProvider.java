// Stand-in for Minecraft.
package net.minecraft.data.loot;

import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

import net.minecraft.core.*;
import net.minecraft.data.*;
import net.minecraft.resources.*;

public class LootTableProvider implements DataProvider {
	private final PackOutput output;
	private final List<SubProviderEntry> subProviders;
	private final CompletableFuture<HolderLookup.Provider> registries;

	/**
	 * requiredTables is ignored here, while Minecraft's provider checks that each required table
	 * was generated.
	 */
	public LootTableProvider(PackOutput output, Set<ResourceLocation> requiredTables, List<SubProviderEntry> subProviders, CompletableFuture<HolderLookup.Provider> registries) {
		this.output = output;
		this.subProviders = subProviders;
		this.registries = registries;
	}

	@Override
	public void run() {
		for (var entry : subProviders) {
			for (var table : entry.provider().apply(registries.join()).tables().entrySet()) {
				table.getValue().addProperty("type", entry.paramSet());
				output.writeJson("data", "loot_table", table.getKey(), table.getValue());
			}
		}
	}

	public record SubProviderEntry(Function<HolderLookup.Provider, ? extends BlockLootSubProvider> provider, String paramSet) {
	}
}
