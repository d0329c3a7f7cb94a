// Stand-in for TaCZ.
package com.tacz.guns.config.common;

import net.neoforged.neoforge.common.*;

public final class AmmoConfig {
	private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

	public static final ModConfigSpec.DoubleValue GLOBAL_BULLET_SPEED_MODIFIER = BUILDER
			.comment("Scales the speed of every bullet.")
			.defineInRange("globalBulletSpeedModifier", 1.0, 0.0, 10.0);
}
