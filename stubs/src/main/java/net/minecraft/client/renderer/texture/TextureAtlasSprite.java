// Stand-in for Minecraft.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.*;

public record TextureAtlasSprite(ResourceLocation name) {
	public static final TextureAtlasSprite MISSING = new TextureAtlasSprite(ResourceLocation.withDefaultNamespace("missingno"));

	@Override public String toString() { return name.toString(); }
}
