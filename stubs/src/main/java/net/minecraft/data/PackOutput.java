// Stand-in for Minecraft: the output of a data run, written as plain JSON files under data/ and assets/.
package net.minecraft.data;

import com.google.gson.*;

import java.io.*;
import java.nio.file.*;

import net.minecraft.resources.*;

public class PackOutput {
	private final Path root;
	public PackOutput(Path root) { this.root = root; }

	public void writeJson(String pack, String folder, ResourceLocation id, JsonElement json) {
		var file = root.resolve(pack).resolve(id.namespace()).resolve(folder).resolve(id.path() + ".json");
		try {
			Files.createDirectories(file.getParent());
			Files.writeString(file, new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(json) + "\n");
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

}
