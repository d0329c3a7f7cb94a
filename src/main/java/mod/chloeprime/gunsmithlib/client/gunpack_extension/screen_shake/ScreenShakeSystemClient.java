package mod.chloeprime.gunsmithlib.client.gunpack_extension.screen_shake;

import java.util.Optional;

import mod.chloeprime.gunsmithlib.common.gunpack_extension.gun.screen_shake.ScreenShakeData;
import mod.chloeprime.gunsmithlib.common.gunpack_extension.gun.screen_shake.ScreenShakeEntryData;
import mod.chloeprime.gunsmithlib.common.gunpack_extension.gun.screen_shake.ScreenShakeType;
import mod.chloeprime.gunsmithlib.common.util.GsHelper;
import mod.chloeprime.gunsmithlib.mixin.client.minecraft.CameraAccessor;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ViewportEvent;

import org.jetbrains.annotations.ApiStatus;

import rbasamoyai.ritchiesprojectilelib.effects.screen_shake.ScreenShakeEffect;

/**
 * Handles client-side ScreenShake data
 */
@EventBusSubscriber(Dist.CLIENT)
public final class ScreenShakeSystemClient {
	/**
	 * Applies screen shake effect to the global camera.<br/>
	 * Do not spam this method! The pool size is not infinite.
	 * @param pos The position of the effect source.
	 * @param shooter The shooter of the gun.
	 * @param gunId The ID of the gun, used to check corresponding configurations.
	 * @param field The effect field. If corresponding configuration does not exist, nothing happens.
	 */
	@SuppressWarnings("DataFlowIssue")
	public static void applyScreenShakeAt(Vec3 pos, LivingEntity shooter, ResourceLocation gunId, ScreenShakeType.Field field) {
		// Uses the camera entity's eye position, or the player's if there is no camera entity. If
		// neither exists, there is no shake.
		var cameraPos = Optional.ofNullable(Minecraft.getInstance().cameraEntity).or(() -> Optional.ofNullable(Minecraft.getInstance().player)).map(Entity::getEyePosition).orElse(null);
		if (cameraPos == null) {
			return;
		}

		// Nothing happens unless the shooter's gun info resolves and the field yields an entry.
		var config = GsHelper.gunInfoFromShooter(shooter, gunId)
				.flatMap(ScreenShakeData::of)
				.flatMap(field)
				.orElse(null);

		if (config == null) {
			return;
		}

		// next() clears the reused handler, so its data is bound fresh. The bound data then drives
		// that handler's clamps, restitution and drag.
		var handler = ScreenShakeHandlers.next();
		// Distance power is multiplied by intensity here, then every magnitude is scaled by the
		// result.
		var power = (float) (getPower(config, pos.distanceToSqr(cameraPos)) * config.getIntensity());
		handler.bindData(config);
		handler.addEffect(
				new ScreenShakeEffect(
						-1,
						(float) config.getYawMagnitude() * power, (float) config.getPitchMagnitude() * power, (float) config.getRollMagnitude() * power,
						0, 0, 0,
						pos.x(), pos.y(), pos.z()),
				config.getTranslationMagnitudeX() * power,
				config.getTranslationMagnitudeY() * power,
				config.getTranslationMagnitudeZ() * power);
	}

	/**
	 * Calculates the screen shake's power.
	 * <p></p>
	 * Inside the range, it falls off with the squared distance and is capped at 45.
	 * Outside, it returns zero.
	 */
	private static double getPower(ScreenShakeEntryData data, double distanceSqr) {
		var range = data.getRange();
		// A zero range gives zero power instead of dividing by zero.
		if (range == 0) return 0;

		// Example: range 10 at distance 5 gives 1 - 25/100 = 0.75, and base power 100 gives 75,
		// which is capped to 45. Beyond the range, f clamps to 0.
		var f = Math.max(1 - distanceSqr / (range * range), 0);
		return Math.min(45, f * data.getBasePower());
	}

	@SubscribeEvent
	public static void moveCamera(ViewportEvent.ComputeCameraAngles event) {
		var camera = (CameraAccessor) event.getCamera();
		// All 32 handlers add their offsets every frame, and idle ones contribute zero. The
		// handler's x and z are passed to invokeMove in swapped order.
		ScreenShakeHandlers.all().forEach(handler -> handler.applyTranslateEffects((x, y, z) -> camera.invokeMove((float) z, (float) y, (float) x)));
	}

	// INTERNAL USE ONLY

	@ApiStatus.Internal
	public static void init() {
		ScreenShakeHandlers.init();
	}

	private ScreenShakeSystemClient() {}
}
