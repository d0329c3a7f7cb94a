// Stand-in for Minecraft.
package net.minecraft.data;

import java.nio.file.*;
import java.util.*;

public class DataGenerator {
	private final PackOutput packOutput;
	private final List<DataProvider> providers = new ArrayList<>();
	public DataGenerator(Path output) { this.packOutput = new PackOutput(output); }
	public PackOutput getPackOutput() { return packOutput; }

	public <T extends DataProvider> T addProvider(boolean run, T provider) {
		if (run) { providers.add(provider); }
		return provider;
	}

	/**
	 * Runs providers one after another, synchronously; Minecraft's providers run as futures.
	 */
	public void run() {
		for (var provider : providers) { provider.run(); }
	}
}
