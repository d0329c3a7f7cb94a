// Stand-in for Minecraft.
package net.minecraft.world.level;

import net.minecraft.world.damagesource.*;

public class Explosion {
	private final DamageSource damageSource;
	public Explosion(DamageSource damageSource) { this.damageSource = damageSource; }
}
