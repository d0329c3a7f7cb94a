/*
 * Maps a stack to TaCZ's common index for its gun, attachment or ammo. Each lookup checks the item
 * against the matching TaCZ interface, reads the content id from the stack and asks TimelessAPI
 * for the index. Only the gun lookup wraps its result, bundling stack, item, id and index into a
 * GunInfo.
 */
package mod.chloeprime.gunsmithlib.api.util;

import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.item.IAmmo;
import com.tacz.guns.api.item.IAttachment;
import com.tacz.guns.api.item.IGun;
import com.tacz.guns.resource.index.CommonAmmoIndex;
import com.tacz.guns.resource.index.CommonAttachmentIndex;

import java.util.Optional;

import net.minecraft.world.item.ItemStack;

/**
 * Looks up what TaCZ knows about a stack. Each lookup is empty for a stack of another kind, or
 * whose id has no common index.
 */
public final class Gunsmith {
    public static Optional<GunInfo> getGunInfo(ItemStack stack) {
        // The pattern binding gives the IGun view used to read the id.
        if (!(stack.getItem() instanceof IGun gun)) {
            return Optional.empty();
        }
        var gunId = gun.getGunId(stack);
        // A gun item whose id has no loaded index, such as an unknown pack gun, maps to empty
        // here.
        return TimelessAPI.getCommonGunIndex(gunId).map(index -> new GunInfo(stack, gun, gunId, index));
    }

    public static Optional<CommonAttachmentIndex> getAttachmentInfo(ItemStack stack) {
        return stack.getItem() instanceof IAttachment attachment
                ? TimelessAPI.getCommonAttachmentIndex(attachment.getAttachmentId(stack))
                : Optional.empty();
    }

    public static Optional<CommonAmmoIndex> getAmmoInfo(ItemStack stack) {
        return stack.getItem() instanceof IAmmo ammo
                ? TimelessAPI.getCommonAmmoIndex(ammo.getAmmoId(stack))
                : Optional.empty();
    }

    private Gunsmith() {}
}
