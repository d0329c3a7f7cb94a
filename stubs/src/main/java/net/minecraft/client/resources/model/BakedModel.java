// Stand-in for Minecraft.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.block.model.*;
import net.minecraft.client.renderer.texture.*;
import net.neoforged.neoforge.client.model.data.*;

public interface BakedModel {
	TextureAtlasSprite getParticleIcon();

	default TextureAtlasSprite getParticleIcon(ModelData data) { return getParticleIcon(); }

	boolean isCustomRenderer();

	ItemOverrides getOverrides();
}
