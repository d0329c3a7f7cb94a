// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity;

import java.util.*;

import net.minecraft.client.multiplayer.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.client.resources.model.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class ItemRenderer {
	private final Map<Item, BakedModel> models = new HashMap<>();
	public void register(Item item, BakedModel model) { models.put(item, model); }

	/**
	 * Models come from a map filled by register, or from a default built from the item's id, not
	 * from baked resource models.
	 */
	public BakedModel getModel(ItemStack stack, Level level, LivingEntity entity, int seed) {
		var model = models.computeIfAbsent(stack.getItem(), ItemRenderer::defaultModel);
		return model.getOverrides().resolve(model, stack, level instanceof ClientLevel client ? client : null, entity, seed);
	}

	private static BakedModel defaultModel(Item item) {
		var id = item instanceof BlockItem block ? BuiltInRegistries.BLOCK.getKey(block.getBlock()) : BuiltInRegistries.ITEM.getKey(item);
		var folder = item instanceof BlockItem ? "block/" : "item/";
		return new SimpleBakedModel(new TextureAtlasSprite(ResourceLocation.fromNamespaceAndPath(id.namespace(), folder + id.path())), false);
	}
}
