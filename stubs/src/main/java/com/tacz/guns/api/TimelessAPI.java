// Stand-in for TaCZ: loads gun packs and answers its indexes and gun displays.
package com.tacz.guns.api;

import com.google.gson.*;
import com.tacz.guns.api.item.*;
import com.tacz.guns.client.resource.*;
import com.tacz.guns.resource.index.*;
import com.tacz.guns.resource.pojo.data.gun.*;

import java.io.*;
import java.nio.charset.*;
import java.util.*;

import net.minecraft.locale.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

import org.luaj.vm2.lib.jse.*;

public final class TimelessAPI {
	private static final Gson GSON = new Gson();
	private static final Map<ResourceLocation, CommonGunIndex> GUNS = new HashMap<>();
	private static final Map<ResourceLocation, CommonAttachmentIndex> ATTACHMENTS = new HashMap<>();
	private static final Map<ResourceLocation, CommonAmmoIndex> AMMO = new HashMap<>();
	private static final Map<ResourceLocation, GunDisplayInstance> DISPLAYS = new HashMap<>();
	public static Optional<CommonGunIndex> getCommonGunIndex(ResourceLocation gunId) { return Optional.ofNullable(GUNS.get(gunId)); }

	public static Optional<CommonAttachmentIndex> getCommonAttachmentIndex(ResourceLocation attachmentId) {
		return Optional.ofNullable(ATTACHMENTS.get(attachmentId));
	}
	public static Optional<CommonAmmoIndex> getCommonAmmoIndex(ResourceLocation ammoId) { return Optional.ofNullable(AMMO.get(ammoId)); }

	public static Optional<GunDisplayInstance> getGunDisplay(ItemStack stack) {
		return stack.getItem() instanceof IGun gun ? Optional.ofNullable(DISPLAYS.get(gun.getGunId(stack))) : Optional.empty();
	}

	/**
	 * Loading from the classpath under gunpack/ exists only in this stub; TaCZ reads gun packs
	 * from folders and archives on resource reload, and fills attachment and ammo indexes with
	 * data.
	 */
	public static void loadGunPack(String namespace) {
		var root = "gunpack/" + namespace + "/";
		var pack = read(root + "pack.json", JsonObject.class);
		for (var gun : pack.getAsJsonObject("guns").entrySet()) {
			var id = ResourceLocation.fromNamespaceAndPath(namespace, gun.getKey());
			GUNS.put(id, new CommonGunIndex(read(root + "data/guns/" + gun.getKey() + ".json", GunData.class)));
			// A display here comes only from the Lua state machine script; TaCZ builds it from
			// each gun's display file.
			if (gun.getValue().isJsonObject()) {
				var script = ResourceLocation.tryParse(gun.getValue().getAsJsonObject().get("state_machine").getAsString());
				var source = read("gunpack/" + script.namespace() + "/scripts/" + script.path() + ".lua");
				DISPLAYS.put(id, new GunDisplayInstance(JsePlatform.standardGlobals().load(source, script.toString()).call().checktable()));
			}
		}
		pack.getAsJsonArray("attachments").forEach(id -> ATTACHMENTS.put(ResourceLocation.fromNamespaceAndPath(namespace, id.getAsString()), new CommonAttachmentIndex()));
		pack.getAsJsonArray("ammo").forEach(id -> AMMO.put(ResourceLocation.fromNamespaceAndPath(namespace, id.getAsString()), new CommonAmmoIndex()));
		Language.getInstance().load(root + "lang/en_us.json");
	}

	private static String read(String resource) {
		try (var stream = ClassLoader.getSystemResourceAsStream(resource)) {
			if (stream == null) { throw new IllegalArgumentException("Missing gun pack file " + resource); }
			return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	private static <T> T read(String resource, Class<T> type) { return GSON.fromJson(read(resource), type); }
}
