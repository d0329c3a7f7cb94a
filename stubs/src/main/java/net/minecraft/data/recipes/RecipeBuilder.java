// Stand-in for Minecraft.
package net.minecraft.data.recipes;

import com.google.gson.*;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.level.*;

public abstract class RecipeBuilder<B extends RecipeBuilder<B>> {
	protected final JsonObject recipe = new JsonObject();
	private boolean unlockable;

	protected RecipeBuilder(String type, RecipeCategory category, ItemLike result, int count) {
		recipe.addProperty("type", type);
		recipe.addProperty("category", category.bookCategory);
		var resultJson = new JsonObject();
		resultJson.addProperty("count", count);
		resultJson.addProperty("id", id(result).toString());
		recipe.add("result", resultJson);
	}
	static ResourceLocation id(ItemLike item) { return BuiltInRegistries.ITEM.getKey(item.asItem()); }

	static JsonObject ingredient(String kind, Object id) {
		var json = new JsonObject();
		json.addProperty(kind, id.toString());
		return json;
	}
	static JsonObject ingredient(ItemLike item) { return ingredient("item", id(item)); }
	static JsonObject ingredient(TagKey<?> tag) { return ingredient("tag", tag.location()); }

	/**
	 * The name and criterion are only noted as present; Minecraft also turns them into an unlock
	 * advancement, which this stub never writes.
	 */
	@SuppressWarnings("unchecked")
	public B unlockedBy(String name, ResourceLocation hasItem) {
		unlockable = true;
		return (B) this;
	}

	public void save(RecipeOutput output, ResourceLocation id) {
		if (!unlockable) {
			throw new IllegalStateException("No way of obtaining recipe " + id);
		}
		output.accept(id, recipe);
	}
}
