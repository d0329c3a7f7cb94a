// Stand-in for Minecraft.
package net.minecraft.locale;

import com.google.gson.*;

import java.io.*;
import java.nio.charset.*;
import java.util.*;

public class Language {
	/**
	 * Starts empty, unlike Minecraft's, which begins with its English texts loaded.
	 */
	private static final Language INSTANCE = new Language();
	private final Map<String, String> texts = new HashMap<>();
	public static Language getInstance() { return INSTANCE; }

	public void load(String resource) {
		var stream = ClassLoader.getSystemResourceAsStream(resource);
		if (stream == null) { return; }
		try (var reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
			new Gson().fromJson(reader, JsonObject.class).entrySet().forEach(entry -> texts.put(entry.getKey(), entry.getValue().getAsString()));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	public String getOrDefault(String key) { return texts.getOrDefault(key, key); }
}
