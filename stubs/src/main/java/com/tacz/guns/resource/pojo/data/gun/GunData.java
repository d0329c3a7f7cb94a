// Stand-in for TaCZ.
package com.tacz.guns.resource.pojo.data.gun;

import com.google.gson.annotations.*;
import com.tacz.guns.api.item.gun.*;

import java.util.*;

public class GunData {
	@SerializedName("bullet")
	private BulletData bulletData = new BulletData();

	@SerializedName("charge")
	private Map<FireMode, ChargeData> chargeData;
	public BulletData getBulletData() { return bulletData; }
	public ChargeData getChargeData(FireMode fireMode) { return chargeData == null ? null : chargeData.get(fireMode); }
}
