// Stand-in for NeoForge.
package net.neoforged.neoforge.data.event;

import java.util.concurrent.*;

import net.minecraft.core.*;
import net.minecraft.data.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;
import net.neoforged.neoforge.common.data.*;

public class GatherDataEvent extends Event implements IModBusEvent {
	private final DataGenerator generator;
	private final ExistingFileHelper existingFileHelper;
	private final boolean includeServer;
	private final boolean includeClient;

	public GatherDataEvent(DataGenerator generator, ExistingFileHelper existingFileHelper, boolean includeServer, boolean includeClient) {
		this.generator = generator;
		this.existingFileHelper = existingFileHelper;
		this.includeServer = includeServer;
		this.includeClient = includeClient;
	}
	public DataGenerator getGenerator() { return generator; }
	public ExistingFileHelper getExistingFileHelper() { return existingFileHelper; }

	/**
	 * Each call returns an already completed future of a new, empty lookup, while NeoForge's
	 * future resolves to the real registry lookup.
	 */
	public CompletableFuture<HolderLookup.Provider> getLookupProvider() {
		return CompletableFuture.completedFuture(new HolderLookup.Provider() {});
	}
	public boolean includeServer() { return includeServer; }
	public boolean includeClient() { return includeClient; }
}
