// Stand-in for Minecraft.
package net.minecraft.core.component;

import net.minecraft.world.item.component.*;

public final class DataComponents {
	public static final DataComponentType<ItemLore> LORE = new DataComponentType<>("minecraft:lore");
}
