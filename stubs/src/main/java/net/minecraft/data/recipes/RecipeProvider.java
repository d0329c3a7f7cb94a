// Stand-in for Minecraft.
package net.minecraft.data.recipes;

import java.util.concurrent.*;

import net.minecraft.core.*;
import net.minecraft.data.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.*;

public abstract class RecipeProvider implements DataProvider {
	private final PackOutput output;
	public RecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) { this.output = output; }

	protected abstract void buildRecipes(RecipeOutput output);
	/**
	 * Returns the item id, not an inventory-change criterion as in Minecraft.
	 */
	protected static ResourceLocation has(ItemLike item) { return RecipeBuilder.id(item); }

	@Override
	public void run() {
		buildRecipes((id, recipe) -> output.writeJson("data", "recipe", id, recipe));
	}
}
