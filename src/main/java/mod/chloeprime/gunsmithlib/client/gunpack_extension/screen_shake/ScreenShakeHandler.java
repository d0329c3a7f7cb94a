/*
 * Adds a positional camera shake alongside the library's rotational shake, with rotation clamped
 * to 45 times the intensity. addEffect hands the rotation to the superclass and kicks the
 * translation velocity at random. Each tick then runs a damped spring over ten sub-steps, clamps
 * the offset and zeroes everything once it is nearly at rest. applyTranslateEffects extrapolates
 * the current offset by the partial tick and passes it to a callback. The bound data supplies
 * intensity, restitution and drag, with defaults when none is bound.
 */
package mod.chloeprime.gunsmithlib.client.gunpack_extension.screen_shake;

import java.util.Optional;

import javax.annotation.Nullable;

import mod.chloeprime.gunsmithlib.common.gunpack_extension.gun.screen_shake.ScreenShakeEntryData;

import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3d;

import rbasamoyai.ritchiesprojectilelib.effects.screen_shake.ModScreenShakeHandler;
import rbasamoyai.ritchiesprojectilelib.effects.screen_shake.ScreenShakeEffect;

public class ScreenShakeHandler extends ModScreenShakeHandler.Impl {
	public void addEffect(ScreenShakeEffect libEffect, double translateMagnitudeX, double translateMagnitudeY, double translateMagnitudeZ) {
		this.addEffect(libEffect);
		this.immediatelyAddTranslateEffect(translateMagnitudeX, translateMagnitudeY, translateMagnitudeZ);
	}

	public void applyTranslateEffects(MoveFunc moveFunc) {
		var partialTicks = Minecraft.getInstance().getTimer().getGameTimeDeltaPartialTick(false);

		// Evaluates d + v·t + a·t²/2 into scratch buffers, so the stored state is left untouched
		// between ticks.
		var currentDisp = this.translateDisplacement
				.add(this.translateVelocity.mul(partialTicks, tmpBuffer1), varBuffer1)
				.add(this.translateAcceleration.mul(partialTicks * partialTicks * 0.5, tmpBuffer2), varBuffer1);

		moveFunc.move(currentDisp.x(), currentDisp.y(), currentDisp.z());
	}

	/**
	 * Binds dynamic configurations into this object.
	 */
	public void bindData(ScreenShakeEntryData data) {
		// The data stays bound until it is replaced, including across reuse of pooled handlers.
		this.data = data;
	}

	/**
	 * With no data bound this returns 1.0, which gives the base limits of 45 for rotation and 1.8
	 * for offset.
	 */
	public double getIntensity() {
		return Optional.ofNullable(data)
				.map(ScreenShakeEntryData::getIntensity)
				.orElse(1.0);
	}

	@Override
	protected void applyConstraints() {
		super.applyConstraints();
		var maxRotation = 45 * this.getIntensity();

		// Each axis past the limit is pinned to the limit with its sign kept, and that axis's
		// velocity is zeroed so it cannot keep pushing outward.
		if (Math.abs(displacement.x) > maxRotation) {
			displacement = new Vec3(Math.copySign(maxRotation, displacement.x), displacement.y, displacement.z);
			velocity = velocity.multiply(0, 1, 1);
		}

		if (Math.abs(displacement.y) > maxRotation) {
			displacement = new Vec3(displacement.x, Math.copySign(maxRotation, displacement.y), displacement.z);
			velocity = velocity.multiply(1, 0, 1);
		}

		if (Math.abs(displacement.z) > maxRotation) {
			displacement = new Vec3(displacement.x, displacement.y, Math.copySign(maxRotation, displacement.z));
			velocity = velocity.multiply(1, 1, 0);
		}
	}

	protected void immediatelyAddTranslateEffect(double xp, double yp, double zp) {
		// Skips a negligible kick, for example all three magnitudes at zero.
		if (Math.abs(xp) + Math.abs(yp) + Math.abs(zp) <= 3e-6) {
			return;
		}

		// Each axis adds magnitude·r1 − 0.5·r2 from two random draws. For xp = 2, r1 = 0.5 and r2
		// = 0.4, the x velocity grows by 0.8.
		this.translateVelocity.x += xp * this.random.nextDouble() - this.random.nextDouble() * 0.5;
		this.translateVelocity.y += yp * this.random.nextDouble() - this.random.nextDouble() * 0.5;
		this.translateVelocity.z += zp * this.random.nextDouble() - this.random.nextDouble() * 0.5;
	}

	@Override
	public void tick(Minecraft minecraft) {
		super.tick(minecraft);

		// Damped spring integrated in sub-steps (velocity Verlet)
		var iterations = 10;
		var dt = 1d / iterations;
		// Floors of 0.005 keep a small pull back toward zero and some damping even when the
		// configured values are zero or negative.
		var restitution = Math.max(0.005, this.getRestitution());
		var drag = Math.max(0.005, this.getDrag());

		for (int i = 0; i < iterations; ++i) {
			// The new displacement and the new acceleration (−restitution·d − drag·v) both come
			// from the old state. Velocity then steps by the average of the old and new
			// accelerations, and only afterwards are the three vectors overwritten.
			var newDisplacement = this.translateDisplacement.add(this.translateVelocity.mul(dt, tmpBuffer1), varBuffer1).add(this.translateAcceleration.mul(0.5 * dt * dt, tmpBuffer2), varBuffer1);
			var newAccel = this.translateDisplacement.mul(-restitution, varBuffer2).add(this.translateVelocity.mul(-drag, tmpBuffer1), varBuffer2);
			var newVel = this.translateVelocity.add(this.translateAcceleration.add(newAccel, tmpBuffer1).mul(0.5 * dt, tmpBuffer1), varBuffer3);
			this.translateDisplacement.set(newDisplacement);
			this.translateVelocity.set(newVel);
			this.translateAcceleration.set(newAccel);
			// Clamping inside every sub-step stops an overshoot from building up across the ten
			// steps.
			this.applyTranslateConstraints();
		}

		// Each squared length below 0.0001 means each length is under 0.01. The state is then
		// snapped to zero rather than decaying forever.
		if (this.translateDisplacement.lengthSquared() < 0.0001 && this.translateVelocity.lengthSquared() < 0.0001 && this.translateAcceleration.lengthSquared() < 0.0001) {
			this.clearTranslateEffects();
		}
	}

	protected void clearTranslateEffects() {
		this.translateDisplacement.zero();
		this.translateVelocity.zero();
		this.translateAcceleration.zero();
	}

	protected void applyTranslateConstraints() {
		// The offset limit scales with intensity, so intensity 2 gives a limit of 3.6 on each
		// axis.
		var maxOffset = 1.8 * this.getIntensity();
		var displacement = this.translateDisplacement;
		if (Math.abs(displacement.x) > maxOffset) {
			displacement.set(Math.copySign(maxOffset, displacement.x), displacement.y, displacement.z);
			this.translateVelocity.mul(0, 1, 1);
		}

		if (Math.abs(this.translateDisplacement.y) > maxOffset) {
			displacement.set(displacement.x, Math.copySign(maxOffset, displacement.y), displacement.z);
			this.translateVelocity.mul(1, 0, 1);
		}

		if (Math.abs(this.translateDisplacement.z) > maxOffset) {
			displacement.set(displacement.x, displacement.y, Math.copySign(maxOffset, displacement.z));
			this.translateVelocity.mul(1, 1, 0);
		}
	}

	// Dynamic accessors

	@Override
	protected double getRestitution() {
		// Bound data overrides the spring constants, and the superclass values are used when no
		// data is bound.
		return Optional.ofNullable(this.data)
				.map(ScreenShakeEntryData::getRestitution)
				.orElseGet(super::getRestitution);
	}

	@Override
	protected double getDrag() {
		return Optional.ofNullable(this.data)
				.map(ScreenShakeEntryData::getDrag)
				.orElseGet(super::getDrag);
	}

	// FIELDS

	private @Nullable ScreenShakeEntryData data;
	/**
	 * These three vectors are the persistent spring state, mutated in place.
	 */
	private final Vector3d translateDisplacement = new Vector3d();
	private final Vector3d translateVelocity = new Vector3d();
	private final Vector3d translateAcceleration = new Vector3d();

	/**
	 * Scratch vectors are reused within single calls to avoid allocation, and hold nothing between
	 * calls.
	 */
	private final Vector3d tmpBuffer1 = new Vector3d();
	private final Vector3d tmpBuffer2 = new Vector3d();
	private final Vector3d varBuffer1 = new Vector3d();
	private final Vector3d varBuffer2 = new Vector3d();
	private final Vector3d varBuffer3 = new Vector3d();

	@FunctionalInterface
	public interface MoveFunc {
		void move(double x, double y, double z);
	}
}
