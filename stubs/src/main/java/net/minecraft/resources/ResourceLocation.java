// Stand-in for Minecraft.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
	/**
	 * Nothing is validated here; Minecraft throws for invalid characters.
	 */
	public static ResourceLocation fromNamespaceAndPath(String namespace, String path) { return new ResourceLocation(namespace, path); }
	public static ResourceLocation withDefaultNamespace(String path) { return new ResourceLocation("minecraft", path); }

	public static ResourceLocation tryParse(String id) {
		int colon = id.indexOf(':');
		var location = colon < 0 ? withDefaultNamespace(id) : new ResourceLocation(id.substring(0, colon), id.substring(colon + 1));
		return location.namespace.matches("[a-z0-9_.-]+") && location.path.matches("[a-z0-9_./-]+") ? location : null;
	}

	@Override public String toString() { return namespace + ":" + path; }
}
