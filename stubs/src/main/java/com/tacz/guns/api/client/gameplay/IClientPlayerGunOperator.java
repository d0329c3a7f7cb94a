// Stand-in for TaCZ.
package com.tacz.guns.api.client.gameplay;

import net.minecraft.client.player.*;

public interface IClientPlayerGunOperator {
	static IClientPlayerGunOperator fromLocalPlayer(LocalPlayer player) { return (IClientPlayerGunOperator) player; }

	float getChargeProgress();
}
