// Stand-in for NeoForge.
package net.neoforged.neoforge.common.data;

import java.util.*;

import net.minecraft.resources.*;

public class ExistingFileHelper {
	private final Set<String> generated = new HashSet<>();

	private static String path(ResourceLocation location, String folder, String extension) {
		return "assets/" + location.namespace() + "/" + folder + "/" + location.path() + extension;
	}

	public boolean exists(ResourceLocation location, String folder, String extension) {
		var path = path(location, folder, extension);
		// Searches only the system class path and the paths recorded by trackGenerated, while
		// NeoForge's helper searches the resource packs given to data generation.
		return generated.contains(path) || ClassLoader.getSystemResource(path) != null;
	}
	public void trackGenerated(ResourceLocation location, String folder, String extension) { generated.add(path(location, folder, extension)); }
}
