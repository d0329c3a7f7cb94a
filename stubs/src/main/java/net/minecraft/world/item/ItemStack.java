// Stand-in for Minecraft.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.core.component.*;
import net.minecraft.world.level.*;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack((Item) null);

	private final Item item;
	private final Map<DataComponentType<?>, Object> components = new HashMap<>();
	public ItemStack(ItemLike item) { this.item = item == null ? null : item.asItem(); }
	public Item getItem() { return item; }
	/**
	 * Minecraft also treats air or a zero count as empty.
	 */
	public boolean isEmpty() { return item == null; }

	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<T> type) { return (T) components.get(type); }
	public <T> void set(DataComponentType<T> type, T value) { components.put(type, value); }
}
