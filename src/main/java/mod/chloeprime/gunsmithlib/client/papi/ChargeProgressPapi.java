/*
 * Turns an item stack into a placeholder string: the local player's charge progress as a whole
 * percent of the gun's maximum charge for its current fire mode. apply looks up that maximum
 * charge and passes it, with the client player's current progress, to computeDisplayedProgress. It
 * returns "-" when there is no gun data, the maximum is zero or there is no local player.
 */
package mod.chloeprime.gunsmithlib.client.papi;

import com.tacz.guns.api.client.gameplay.IClientPlayerGunOperator;
import com.tacz.guns.resource.pojo.data.gun.ChargeData;

import java.util.Optional;

import mod.chloeprime.gunsmithlib.GunsmithLib;
import mod.chloeprime.gunsmithlib.api.util.Gunsmith;
import mod.chloeprime.gunsmithlib.client.papi.framework.Papi;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

public enum ChargeProgressPapi implements Papi {
    INSTANCE;

    public static final String NAME = GunsmithLib.loc("charge_progress").toString();

    @Override
    public String apply(ItemStack stack) {
        var maxProgress = Gunsmith.getGunInfo(stack)
                .map(gi -> gi.index().getGunData().getChargeData(gi.getFireMode()))
                .map(ChargeData::getMaxCharge)
                .orElse(Float.NaN);
        // NaN stands for missing gun or charge data, and a zero maximum is rejected here so the
        // division below never divides by zero.
        if (Float.isNaN(maxProgress) || maxProgress == 0) {
            return "-";
        }
        return Optional.ofNullable(Minecraft.getInstance().player)
                .map(IClientPlayerGunOperator::fromLocalPlayer)
                .map(IClientPlayerGunOperator::getChargeProgress)
                .map(progress -> computeDisplayedProgress(progress, maxProgress))
                .orElse("-");
    }

    private static String computeDisplayedProgress(float progress, float maxProgress) {
        if (maxProgress == 0) {
            return "-";
        }
        // For example, progress 1.5 of max 2 gives 75. Overshooting, as in 2.4 of 2 (120), clamps
        // to 100, and abs turns a negative ratio positive.
        var percent = Mth.clamp(Math.abs(Math.round(progress / maxProgress * 100)), 0, 100);
        return String.valueOf(percent);
    }
}
