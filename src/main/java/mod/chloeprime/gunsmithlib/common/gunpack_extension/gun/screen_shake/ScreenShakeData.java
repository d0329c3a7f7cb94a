package mod.chloeprime.gunsmithlib.common.gunpack_extension.gun.screen_shake;

import java.util.Optional;

import javax.annotation.Nullable;

import mod.chloeprime.gunsmithlib.api.util.GunInfo;

/**
 * The screen-shake entries of a gun, read from the {@code "gunsmithlib:screen_shake"} object of
 * its data file, one entry per kind.
 */
public class ScreenShakeData {
	public static Optional<ScreenShakeData> of(GunInfo gunInfo) {
		return Optional.ofNullable(((ScreenShakeDataHolder) gunInfo.index().getGunData()).gunsmithlib$getScreenShakeData());
	}

	// FIELDS

	@Nullable ScreenShakeEntryData fire;
}
