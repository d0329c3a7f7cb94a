// Stand-in for TaCZ.
package com.tacz.guns.client.animation.statemachine;

import net.minecraft.world.item.*;

public class GunAnimationStateContext {
	private ItemStack currentGunItem = ItemStack.EMPTY;
	public void setCurrentGunItem(ItemStack stack) { currentGunItem = stack; }
	public ItemStack getCurrentGunItem() { return currentGunItem; }
}
