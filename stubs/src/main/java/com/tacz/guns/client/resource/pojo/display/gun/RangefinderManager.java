// Stand-in for TaCZ: the rangefinder's distance and impact prediction, written from what this project's mixin targets.
package com.tacz.guns.client.resource.pojo.display.gun;

import com.tacz.guns.api.*;
import com.tacz.guns.api.item.*;
import com.tacz.guns.config.common.*;
import com.tacz.guns.resource.pojo.data.gun.*;
import com.tacz.guns.util.block.*;

import java.util.*;

import net.minecraft.client.*;
import net.minecraft.client.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public final class RangefinderManager {
	private static boolean hitEntity;
	private static boolean showImpactPrediction;
	private static double distance;
	private static double impactDrop;
	private static float ammoSpeed;
	public static boolean isShowImpactPrediction() { return showImpactPrediction; }
	public static double getDistance() { return distance; }
	public static double getImpactDrop() { return impactDrop; }
	public static float getLastAmmoSpeed() { return ammoSpeed; }

	public static void updateResult(LocalPlayer player, ItemStack itemStack, Rangefinder rangefinder) {
		float partialTicks = Minecraft.getInstance().getTimer().getGameTimeDeltaPartialTick(false);
		Vec3 start = player.getEyePosition(partialTicks);
		Vec3 end = start.add(player.getViewVector(partialTicks).scale(rangefinder.getMaxDistance()));
		var blockHit = BlockRayTrace.rayTraceBlocks(player.level(), new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
		double reach = rangefinder.getMaxDistance();
		if (blockHit.getType() != BlockHitResult.Type.MISS) {
			reach = start.distanceTo(blockHit.getLocation());
			end = blockHit.getLocation();
		}
		final Vec3 from = start, to = end;
		var entityHit = player.level().getEntities().stream()
				.filter(entity -> entity != player)
				.flatMap(entity -> entity.getBoundingBox().clip(from, to).stream())
				.min(Comparator.comparingDouble(from::distanceTo));
		hitEntity = entityHit.isPresent();
		distance = entityHit.map(from::distanceTo).orElse(reach);
		showImpactPrediction = hitEntity;
		impactDrop = 0;
		if (itemStack.getItem() instanceof IGun iGun) { updateImpactPrediction(player, itemStack, iGun, rangefinder, distance); }
	}

	private static void updateImpactPrediction(LocalPlayer player, ItemStack itemStack, IGun iGun, Rangefinder rangefinder, double distance) {
		if (!hitEntity) { return; }
		var bulletData = TimelessAPI.getCommonGunIndex(iGun.getGunId(itemStack)).map(index -> index.getGunData().getBulletData()).orElse(null);
		if (bulletData == null) { return; }
		float partialTicks = Minecraft.getInstance().getTimer().getGameTimeDeltaPartialTick(false);
		double cosPitch = Math.cos(Math.toRadians(player.getXRot()));
		ammoSpeed = getAmmoSpeed(player, itemStack, bulletData);
		impactDrop = calculateDrop(distance, cosPitch, ammoSpeed, bulletData.getGravity(), bulletData.getFriction());
	}

	private static float getAmmoSpeed(LocalPlayer player, ItemStack itemStack, BulletData bulletData) {
		return (float) (bulletData.getSpeed() * AmmoConfig.GLOBAL_BULLET_SPEED_MODIFIER.get());
	}

	private static double calculateDrop(double distance, double cosPitch, float v0, float gravity, float airFriction) {
		double sinPitch = Math.sqrt(Math.max(0, 1 - cosPitch * cosPitch));
		double horizontal = distance * cosPitch;
		double vx = v0 / 20.0 * cosPitch, vy = v0 / 20.0 * sinPitch, x = 0, y = 0;
		for (int tick = 0; tick < 1200 && x < horizontal && vx > 1.0E-6; tick++) {
			double step = Math.min(1, (horizontal - x) / vx);
			x += vx * step;
			y += vy * step;
			vy -= gravity * step;
			vx *= 1 - airFriction * step;
			vy *= 1 - airFriction * step;
		}
		return y - distance * sinPitch;
	}
}
