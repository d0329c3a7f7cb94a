// Stand-in for Minecraft.
package net.minecraft.data.recipes;

import com.google.gson.*;

import net.minecraft.resources.*;

@FunctionalInterface
public interface RecipeOutput {
	void accept(ResourceLocation id, JsonObject recipe);
}
