package mod.chloeprime.gunsmithlib.api.util;

import com.tacz.guns.api.item.IGun;
import com.tacz.guns.api.item.gun.FireMode;
import com.tacz.guns.resource.index.CommonGunIndex;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * A gun stack with its gun id and common index.
 */
public record GunInfo(ItemStack stack, IGun gun, ResourceLocation gunId, CommonGunIndex index) {
    public FireMode getFireMode() {
        return gun.getFireMode(stack);
    }
}
