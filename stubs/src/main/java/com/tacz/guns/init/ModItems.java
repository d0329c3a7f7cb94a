// Stand-in for TaCZ.
package com.tacz.guns.init;

import com.tacz.guns.api.item.*;
import com.tacz.guns.api.item.gun.*;

import java.util.*;

import net.minecraft.client.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.client.resources.model.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public final class ModItems {
	public static final DataComponentType<ResourceLocation> CONTENT_ID = new DataComponentType<>("tacz:content_id");
	public static final DataComponentType<FireMode> FIRE_MODE = new DataComponentType<>("tacz:fire_mode");

	public static final Item GUN = register("modern_kinetic_gun", new GunItem());
	public static final Item ATTACHMENT = register("attachment", new AttachmentItem());
	public static final Item AMMO = register("ammo", new AmmoItem());

	public static ItemStack stack(Item item, ResourceLocation contentId) {
		var stack = new ItemStack(item);
		stack.set(CONTENT_ID, contentId);
		return stack;
	}

	private static Item register(String name, Item item) {
		BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath("tacz", name), item);
		// Each registered item gets a missing-texture model marked as a custom renderer, set here
		// in code, whereas Minecraft bakes item models from resource files.
		Minecraft.getInstance().getItemRenderer().register(item, new SimpleBakedModel(TextureAtlasSprite.MISSING, true));
		return item;
	}

	private static class GunItem extends Item implements IGun {
		GunItem() { super(new Properties()); }

		@Override public ResourceLocation getGunId(ItemStack stack) { return stack.get(CONTENT_ID); }

		@Override public FireMode getFireMode(ItemStack stack) { return Objects.requireNonNullElse(stack.get(FIRE_MODE), FireMode.SEMI); }
	}

	private static class AttachmentItem extends Item implements IAttachment {
		AttachmentItem() { super(new Properties()); }

		@Override public ResourceLocation getAttachmentId(ItemStack stack) { return stack.get(CONTENT_ID); }
	}

	private static class AmmoItem extends Item implements IAmmo {
		AmmoItem() { super(new Properties()); }

		@Override public ResourceLocation getAmmoId(ItemStack stack) { return stack.get(CONTENT_ID); }
	}
}
