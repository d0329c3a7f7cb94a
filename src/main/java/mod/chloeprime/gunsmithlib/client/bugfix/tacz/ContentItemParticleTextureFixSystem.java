/*
 * Swaps the item stack used for particle textures. Gun and attachment items yield the default gun
 * steel block stack, ammo items the giga ammo block stack, and other stacks are returned
 * unchanged.
 */
package mod.chloeprime.gunsmithlib.client.bugfix.tacz;

import mod.chloeprime.gunsmithlib.GunsmithLib;
import mod.chloeprime.gunsmithlib.api.util.Gunsmith;

import net.minecraft.world.item.ItemStack;

public final class ContentItemParticleTextureFixSystem {
	public static ItemStack getParticleStack(ItemStack itemStack) {
		if (Gunsmith.getGunInfo(itemStack).isPresent() || Gunsmith.getAttachmentInfo(itemStack).isPresent()) {
			return GunsmithLib.Items.GUN_STEEL_BLOCK.get().getDefaultInstance();
		}

		// Checked after the gun and attachment test, so an item that reports both gun and ammo
		// info gets the steel block.
		if (Gunsmith.getAmmoInfo(itemStack).isPresent()) {
			return GunsmithLib.Items.GIGA_AMMO_BLOCK.get().getDefaultInstance();
		}

		return itemStack;
	}

	private ContentItemParticleTextureFixSystem() {}
}
