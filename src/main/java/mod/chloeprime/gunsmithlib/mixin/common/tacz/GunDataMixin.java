package mod.chloeprime.gunsmithlib.mixin.common.tacz;

import com.google.gson.annotations.SerializedName;
import com.tacz.guns.resource.pojo.data.gun.GunData;

import mod.chloeprime.gunsmithlib.common.gunpack_extension.gun.screen_shake.ScreenShakeData;
import mod.chloeprime.gunsmithlib.common.gunpack_extension.gun.screen_shake.ScreenShakeDataHolder;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Lets gun packs write screen-shake data in a gun's data file; Gson reads it with the rest.
 */
@Mixin(value = GunData.class, remap = false)
public class GunDataMixin implements ScreenShakeDataHolder {
    @Unique
    @SerializedName("gunsmithlib:screen_shake")
    private ScreenShakeData gunsmithlib$screenShakeData;

    @Override
    public ScreenShakeData gunsmithlib$getScreenShakeData() {
        return gunsmithlib$screenShakeData;
    }
}
