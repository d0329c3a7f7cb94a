// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class Items {
	public static final Item COAL = register("coal");
	/**
	 * A plain Item here, tied to no block; Minecraft's is a BlockItem.
	 */
	public static final Item IRON_BLOCK = register("iron_block");
	public static final Item IRON_INGOT = register("iron_ingot");
	public static final Item COPPER_INGOT = register("copper_ingot");
	public static final Item GUNPOWDER = register("gunpowder");

	private static Item register(String name) {
		return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name), new Item(new Item.Properties()));
	}
}
