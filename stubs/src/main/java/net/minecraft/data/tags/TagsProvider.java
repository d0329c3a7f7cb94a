// Stand-in for Minecraft.
package net.minecraft.data.tags;

import com.google.gson.*;

import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

import net.minecraft.core.*;
import net.minecraft.data.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;

public abstract class TagsProvider<T> implements DataProvider {
	private final PackOutput output;
	private final Registry<T> registry;
	private final String folder;
	private final CompletableFuture<HolderLookup.Provider> lookupProvider;
	private final Map<TagKey<T>, List<ResourceLocation>> tags = new LinkedHashMap<>();
	private final CompletableFuture<TagLookup<T>> contents = new CompletableFuture<>();

	protected TagsProvider(PackOutput output, Registry<T> registry, String folder, CompletableFuture<HolderLookup.Provider> lookupProvider) {
		this.output = output;
		this.registry = registry;
		this.folder = folder;
		this.lookupProvider = lookupProvider;
	}

	protected abstract void addTags(HolderLookup.Provider registries);
	protected TagAppender<T> tag(TagKey<T> tag) { return new TagAppender<>(registry, tags.computeIfAbsent(tag, key -> new ArrayList<>())); }
	public CompletableFuture<TagLookup<T>> contentsGetter() { return contents; }

	@Override
	public void run() {
		addTags(lookupProvider.join());
		for (var entry : tags.entrySet()) {
			var values = new JsonArray();
			entry.getValue().forEach(id -> values.add(id.toString()));
			var json = new JsonObject();
			json.add("values", values);
			output.writeJson("data", "tags/" + folder, entry.getKey().location(), json);
		}
		contents.complete(tag -> Optional.ofNullable(tags.get(tag)));
	}

	public static class TagAppender<T> {
		private final Registry<T> registry;
		private final List<ResourceLocation> values;

		TagAppender(Registry<T> registry, List<ResourceLocation> values) {
			this.registry = registry;
			this.values = values;
		}

		@SafeVarargs
		public final TagAppender<T> add(T... added) {
			// An unregistered value gets a null id here with no error; Minecraft fails the run for
			// tag entries referencing missing elements.
			for (var value : added) { values.add(registry.getKey(value)); }
			return this;
		}
	}

	public interface TagLookup<T> extends Function<TagKey<T>, Optional<List<ResourceLocation>>> {
	}
}
