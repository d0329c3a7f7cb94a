// Stand-in for TaCZ.
package com.tacz.guns.api.item.gun;

import com.google.gson.annotations.*;

public enum FireMode {
	@SerializedName("semi") SEMI,
	@SerializedName("auto") AUTO,
	@SerializedName("burst") BURST
}
