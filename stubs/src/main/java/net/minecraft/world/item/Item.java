// Stand-in for Minecraft.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.network.chat.*;
import net.minecraft.world.level.*;

public class Item implements ItemLike {
	public Item(Properties properties) {
	}

	@Override public Item asItem() { return this; }
	public ItemStack getDefaultInstance() { return new ItemStack(this); }

	public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> lines, TooltipFlag flag) {
	}

	public static class Properties {
	}

	public interface TooltipContext {
		TooltipContext EMPTY = new TooltipContext() {};
	}
}
