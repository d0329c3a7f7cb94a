// Stand-in for Minecraft.
package net.minecraft.data.recipes;

import com.google.gson.*;

import net.minecraft.world.level.*;

public class ShapelessRecipeBuilder extends RecipeBuilder<ShapelessRecipeBuilder> {
	private final JsonArray ingredients = new JsonArray();

	private ShapelessRecipeBuilder(RecipeCategory category, ItemLike result, int count) {
		super("minecraft:crafting_shapeless", category, result, count);
		recipe.add("ingredients", ingredients);
	}

	public static ShapelessRecipeBuilder shapeless(RecipeCategory category, ItemLike result, int count) {
		return new ShapelessRecipeBuilder(category, result, count);
	}

	public ShapelessRecipeBuilder requires(ItemLike item) {
		ingredients.add(ingredient(item));
		return this;
	}
}
