/*
 * Keeps a fixed pool of 32 shake handlers, and init registers each one with the library under its
 * own id. next hands them out round-robin and clears their old rotation and translation effects
 * first. A 33rd concurrent shake therefore reuses and wipes the first one.
 */
package mod.chloeprime.gunsmithlib.client.gunpack_extension.screen_shake;

import java.util.Arrays;
import java.util.List;

import mod.chloeprime.gunsmithlib.GunsmithLib;

import net.minecraft.Util;
import net.minecraft.resources.ResourceLocation;

import rbasamoyai.ritchiesprojectilelib.effects.screen_shake.RPLScreenShakeHandlerClient;

public final class ScreenShakeHandlers {
	private static final int MAX_PARALLELISM = 32;
	private static int next = 0;
	public static ScreenShakeHandler next() {
		var fetched = INSTANCES[next];
		fetched.clearEffects();
		fetched.clearTranslateEffects();
		// Wraps from 31 back to 0.
		next = (next + 1) % MAX_PARALLELISM;
		return fetched;
	}

	public static List<ScreenShakeHandler> all() {
		// The returned list is backed by the array and has a fixed size.
		return Arrays.asList(INSTANCES);
	}

	// Internal

	private static final ResourceLocation[] IDS = Util.make(new ResourceLocation[MAX_PARALLELISM], ids -> {
		for (int i = 0; i < ids.length; ++i) {
			ids[i] = GunsmithLib.loc("screen_shaker_%d".formatted(i));
		}
	});

	private static final ScreenShakeHandler[] INSTANCES = Util.make(new ScreenShakeHandler[MAX_PARALLELISM], instances -> {
		for (int i = 0; i < instances.length; ++i) {
			instances[i] = new ScreenShakeHandler();
		}
	});

	static void init() {
		for (int i = 0; i < MAX_PARALLELISM; ++i) {
			// IDS[i] and INSTANCES[i] are paired by index.
			RPLScreenShakeHandlerClient.registerModScreenShakeHandler(IDS[i], INSTANCES[i]);
		}
	}

	private ScreenShakeHandlers() {}
}
