// Stand-in for TaCZ.
package com.tacz.guns.resource.index;

import com.tacz.guns.resource.pojo.data.gun.*;

public class CommonGunIndex {
	private final GunData gunData;
	public CommonGunIndex(GunData gunData) { this.gunData = gunData; }
	public GunData getGunData() { return gunData; }
}
