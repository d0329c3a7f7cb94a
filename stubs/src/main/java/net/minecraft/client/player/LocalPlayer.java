// Stand-in for Minecraft.
package net.minecraft.client.player;

import com.tacz.guns.api.client.gameplay.*;

import net.minecraft.client.multiplayer.*;
import net.minecraft.world.entity.*;

public class LocalPlayer extends LivingEntity implements IClientPlayerGunOperator {
	public float chargeProgress;
	public LocalPlayer(ClientLevel level) { super(EntityType.PLAYER, level); }

	@Override public float getChargeProgress() { return chargeProgress; }
}
