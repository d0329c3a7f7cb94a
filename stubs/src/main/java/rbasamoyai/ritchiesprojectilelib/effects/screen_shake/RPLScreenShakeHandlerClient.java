// Stand-in for Ritchie's Projectile Library.
package rbasamoyai.ritchiesprojectilelib.effects.screen_shake;

import java.util.*;

import net.minecraft.client.*;
import net.minecraft.resources.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.neoforge.client.event.*;

@EventBusSubscriber(Dist.CLIENT)
public final class RPLScreenShakeHandlerClient {
	private static final Map<ResourceLocation, ModScreenShakeHandler> HANDLERS = new LinkedHashMap<>();

	public static void registerModScreenShakeHandler(ResourceLocation id, ModScreenShakeHandler handler) { HANDLERS.put(id, handler); }
	public static Map<ResourceLocation, ModScreenShakeHandler> getHandlers() { return HANDLERS; }

	@SubscribeEvent
	public static void onClientTick(ClientTickEvent.Post event) { HANDLERS.values().forEach(handler -> handler.tick(Minecraft.getInstance())); }

	@SubscribeEvent
	public static void onComputeCameraAngles(ViewportEvent.ComputeCameraAngles event) {
		for (var handler : HANDLERS.values()) {
			var rotation = handler.getRotation();
			event.setYaw(event.getYaw() + (float) rotation.x);
			event.setPitch(event.getPitch() + (float) rotation.y);
			event.setRoll(event.getRoll() + (float) rotation.z);
		}
	}
}
