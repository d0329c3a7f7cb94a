package mod.chloeprime.gunsmithlib.common.gunpack_extension.gun.screen_shake;

import javax.annotation.Nullable;

/**
 * Implemented on TaCZ's gun data by a mixin: the screen-shake data read with it.
 */
public interface ScreenShakeDataHolder {
	@Nullable
	ScreenShakeData gunsmithlib$getScreenShakeData();
}
