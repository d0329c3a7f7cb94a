// Stand-in for TaCZ.
package com.tacz.guns.api.item;

import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public interface IAmmo {
	ResourceLocation getAmmoId(ItemStack stack);
}
