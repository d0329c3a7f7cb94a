// Stand-in for TaCZ.
package com.tacz.guns.api.item;

import com.tacz.guns.api.item.gun.*;

import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public interface IGun {
	ResourceLocation getGunId(ItemStack stack);

	FireMode getFireMode(ItemStack stack);
}
