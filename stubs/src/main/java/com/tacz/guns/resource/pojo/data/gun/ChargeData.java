// Stand-in for TaCZ.
package com.tacz.guns.resource.pojo.data.gun;

import com.google.gson.annotations.*;

public class ChargeData {
	@SerializedName("max_charge")
	private float maxCharge;
	public float getMaxCharge() { return maxCharge; }
}
