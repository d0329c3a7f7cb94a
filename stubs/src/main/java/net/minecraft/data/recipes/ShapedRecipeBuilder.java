// Stand-in for Minecraft.
package net.minecraft.data.recipes;

import com.google.gson.*;

import net.minecraft.tags.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

/**
 * Unlike Minecraft, nothing here rejects repeated symbols, rows of unequal width or pattern keys
 * left undefined.
 */
public class ShapedRecipeBuilder extends RecipeBuilder<ShapedRecipeBuilder> {
	private final JsonObject key = new JsonObject();
	private final JsonArray pattern = new JsonArray();

	private ShapedRecipeBuilder(RecipeCategory category, ItemLike result, int count) {
		super("minecraft:crafting_shaped", category, result, count);
		recipe.add("key", key);
		recipe.add("pattern", pattern);
	}

	public static ShapedRecipeBuilder shaped(RecipeCategory category, ItemLike result, int count) {
		return new ShapedRecipeBuilder(category, result, count);
	}

	public ShapedRecipeBuilder define(char symbol, TagKey<Item> tag) {
		key.add(String.valueOf(symbol), ingredient(tag));
		return this;
	}

	public ShapedRecipeBuilder define(char symbol, ItemLike item) {
		key.add(String.valueOf(symbol), ingredient(item));
		return this;
	}

	public ShapedRecipeBuilder pattern(String row) {
		pattern.add(row);
		return this;
	}
}
