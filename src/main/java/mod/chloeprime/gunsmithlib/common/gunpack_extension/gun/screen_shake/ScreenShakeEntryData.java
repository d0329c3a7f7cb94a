/*
 * Gson fills an entry from a gun pack's JSON object. Keys match field names, except the four
 * renamed with SerializedName. Fields missing from the JSON keep their initializer: intensity 1,
 * restitution and drag null, and every other value 0.
 */
package mod.chloeprime.gunsmithlib.common.gunpack_extension.gun.screen_shake;

import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

/**
 * One kind of screen shake as a gun pack writes it. Restitution and drag are null unless set, so
 * the handler keeps its own.
 */
public class ScreenShakeEntryData {
	public double getIntensity() {
		return intensity;
	}

	@Nullable
	public Double getRestitution() {
		return restitution;
	}

	@Nullable
	public Double getDrag() {
		return drag;
	}

	/**
	 * A missing range stays 0. The tests show the power is then 0 even at distance 0.
	 */
	public double getRange() {
		return range;
	}

	/**
	 * Read from base_power. In the tests a base power of 40 gives 30 at 5 blocks inside a range of
	 * 10, while 100 is capped at 45.
	 */
	public double getBasePower() {
		return basePower;
	}

	public double getYawMagnitude() {
		return yaw;
	}

	public double getPitchMagnitude() {
		return pitch;
	}

	public double getRollMagnitude() {
		return roll;
	}

	public double getTranslationMagnitudeX() {
		return translationX;
	}

	public double getTranslationMagnitudeY() {
		return translationY;
	}

	public double getTranslationMagnitudeZ() {
		return translationZ;
	}

	// FIELDS

	private double intensity = 1;
	/**
	 * Boxed so that absent can be told apart from 0.
	 */
	private @Nullable Double restitution;
	private @Nullable Double drag;
	private double range;
	@SerializedName("base_power")
	private double basePower;
	private double yaw;
	private double pitch;
	private double roll;
	@SerializedName("translation_x")
	private double translationX;
	@SerializedName("translation_y")
	private double translationY;
	@SerializedName("translation_z")
	private double translationZ;
}
