// Stand-in for TaCZ.
package com.tacz.guns.client.resource.papi;

import java.util.*;
import java.util.function.*;

import net.minecraft.locale.*;
import net.minecraft.world.item.*;

public final class PapiManager {
	private static final Map<String, Function<ItemStack, String>> PAPI = new LinkedHashMap<>();
	public static void addPapi(String name, Function<ItemStack, String> papi) { PAPI.put("%" + name + "%", papi); }
	public static Set<String> getPlaceholders() { return PAPI.keySet(); }

	public static String getTextShow(String textKey, ItemStack stack) {
		var text = Language.getInstance().getOrDefault(textKey);
		for (var papi : PAPI.entrySet()) {
			if (text.contains(papi.getKey())) { text = text.replace(papi.getKey(), papi.getValue().apply(stack)); }
		}
		return text;
	}
}
