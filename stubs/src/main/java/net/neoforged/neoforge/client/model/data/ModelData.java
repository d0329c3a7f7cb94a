// Stand-in for NeoForge.
package net.neoforged.neoforge.client.model.data;

public final class ModelData {
	public static final ModelData EMPTY = new ModelData();
}
