// Stand-in for Ritchie's Projectile Library.
package rbasamoyai.ritchiesprojectilelib.effects.screen_shake;

import java.util.*;

import net.minecraft.client.*;
import net.minecraft.world.phys.*;

public interface ModScreenShakeHandler {
	void tick(Minecraft minecraft);

	Vec3 getRotation();

	class Impl implements ModScreenShakeHandler {
		protected Vec3 displacement = Vec3.ZERO;
		protected Vec3 velocity = Vec3.ZERO;
		protected final Random random = new Random();

		public void addEffect(ScreenShakeEffect effect) {
			velocity = velocity.add(kick(effect.yawMagnitude(), effect.yawJitter()), kick(effect.pitchMagnitude(), effect.pitchJitter()), kick(effect.rollMagnitude(), effect.rollJitter()));
		}

		private double kick(float magnitude, float jitter) {
			return (random.nextBoolean() ? magnitude : -magnitude) + jitter * (random.nextDouble() * 2 - 1);
		}

		public void clearEffects() {
			displacement = Vec3.ZERO;
			velocity = Vec3.ZERO;
		}

		@Override
		public void tick(Minecraft minecraft) {
			var acceleration = displacement.scale(-getRestitution()).subtract(velocity.scale(getDrag()));
			velocity = velocity.add(acceleration);
			displacement = displacement.add(velocity);
			applyConstraints();
			if (displacement.length() < 0.01 && velocity.length() < 0.01) { clearEffects(); }
		}

		protected void applyConstraints() {
		}
		protected double getRestitution() { return 0.3; }
		protected double getDrag() { return 0.3; }

		@Override public Vec3 getRotation() { return displacement; }
	}
}
