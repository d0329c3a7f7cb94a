// Stand-in for Minecraft.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.block.model.*;
import net.minecraft.client.renderer.texture.*;

public record SimpleBakedModel(TextureAtlasSprite particle, boolean customRenderer) implements BakedModel {
	@Override public TextureAtlasSprite getParticleIcon() { return particle; }

	@Override public boolean isCustomRenderer() { return customRenderer; }

	/**
	 * Overrides are always EMPTY here, unlike baked models, which carry those given when baked.
	 */
	@Override public ItemOverrides getOverrides() { return ItemOverrides.EMPTY; }
}
