// Stand-in for NeoForge: writes blockstates and block and item models, checking that the textures and models they use exist.
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.*;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.data.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;
import net.neoforged.neoforge.common.data.*;

public abstract class BlockStateProvider implements DataProvider {
	private final PackOutput output;
	private final String modid;
	private final ExistingFileHelper existingFileHelper;
	private final List<Runnable> writes = new ArrayList<>();
	private final Models models = new Models();

	public BlockStateProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
		this.output = output;
		this.modid = modid;
		this.existingFileHelper = existingFileHelper;
	}

	protected abstract void registerStatesAndModels();
	public Models models() { return models; }

	public ModelFile cubeAll(Block block) {
		var id = BuiltInRegistries.BLOCK.getKey(block);
		return models.withTextures(id.toString(), "cube_all", "all", ResourceLocation.fromNamespaceAndPath(id.namespace(), "block/" + id.path()));
	}

	public void simpleBlockWithItem(Block block, ModelFile model) {
		write(block, "blockstates", "{\"variants\": {\"\": {\"model\": \"" + model.location() + "\"}}}");
		simpleBlockItem(block, model);
	}

	public void directionalBlock(Block block, ModelFile model) {
		var variants = new StringJoiner(", ", "{\"variants\": {", "}}");
		for (var facing : Direction.values()) {
			int x = facing == Direction.DOWN ? 180 : facing == Direction.UP ? 0 : 90;
			int y = switch (facing) {
				case SOUTH -> 180;
				case WEST -> 270;
				case EAST -> 90;
				default -> 0;
			};
			variants.add("\"facing=%s\": {\"model\": \"%s\"%s%s}".formatted(facing.getSerializedName(), model.location(), x == 0 ? "" : ", \"x\": " + x, y == 0 ? "" : ", \"y\": " + y));
		}
		write(block, "blockstates", variants.toString());
	}
	public void simpleBlockItem(Block block, ModelFile model) { write(block, "models/item", "{\"parent\": \"" + model.location() + "\"}"); }

	private void write(Block block, String folder, String json) {
		writes.add(() -> output.writeJson("assets", folder, BuiltInRegistries.BLOCK.getKey(block), JsonParser.parseString(json)));
	}

	/**
	 * Here the queued writes run synchronously, in the order they were queued, right after
	 * registerStatesAndModels. NeoForge's run takes a CachedOutput and returns a
	 * CompletableFuture.
	 */
	@Override
	public void run() {
		registerStatesAndModels();
		writes.forEach(Runnable::run);
	}

	public class Models {
		private ResourceLocation modelLocation(String name) {
			var id = name.contains(":") ? ResourceLocation.tryParse(name) : ResourceLocation.fromNamespaceAndPath(modid, name);
			return id.path().contains("/") ? id : ResourceLocation.fromNamespaceAndPath(id.namespace(), "block/" + id.path());
		}

		public ModelFile cubeBottomTop(String name, ResourceLocation side, ResourceLocation bottom, ResourceLocation top) {
			return withTextures(name, "cube_bottom_top", "side", side, "bottom", bottom, "top", top);
		}

		public ModelFile getExistingFile(ResourceLocation path) {
			var location = modelLocation(path.toString());
			if (!existingFileHelper.exists(location, "models", ".json")) {
				throw new IllegalStateException("Model at " + location + " does not exist");
			}
			return new ModelFile(location);
		}

		ModelFile withTextures(String name, String parent, Object... keysAndTextures) {
			var textures = new JsonObject();
			for (int i = 0; i < keysAndTextures.length; i += 2) {
				var texture = (ResourceLocation) keysAndTextures[i + 1];
				if (!existingFileHelper.exists(texture, "textures", ".png")) {
					throw new IllegalArgumentException("Texture " + texture + " does not exist in any known resource pack");
				}
				textures.addProperty((String) keysAndTextures[i], texture.toString());
			}
			var json = JsonParser.parseString("{\"parent\": \"minecraft:block/" + parent + "\"}").getAsJsonObject();
			json.add("textures", textures);
			var location = modelLocation(name);
			existingFileHelper.trackGenerated(location, "models", ".json");
			writes.add(() -> output.writeJson("assets", "models", location, json));
			return new ModelFile(location);
		}
	}

	public record ModelFile(ResourceLocation location) {
	}
}
