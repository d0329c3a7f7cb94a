// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.core.registries.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;

public class BlockState {
	private final Block owner;
	private final Map<Property<?>, Comparable<?>> values;

	public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
		this.owner = owner;
		this.values = values;
	}

	@SuppressWarnings("unchecked")
	public <T extends Comparable<T>> T getValue(Property<T> property) { return (T) values.get(property); }

	/**
	 * Accepts disallowed values and returns a fresh state each call; Minecraft checks values and
	 * shares one state per combination.
	 */
	public <T extends Comparable<T>> BlockState setValue(Property<T> property, T value) {
		if (!values.containsKey(property)) {
			throw new IllegalArgumentException("Cannot set property " + property.getName() + " as it does not exist in " + owner);
		}
		var copy = new LinkedHashMap<>(values);
		copy.put(property, value);
		return new BlockState(owner, copy);
	}

	@Override
	public String toString() {
		var props = new StringBuilder();
		values.forEach((property, value) -> props.append(props.length() == 0 ? "[" : ",").append(property.getName()).append('=').append(value.toString().toLowerCase()));
		return "Block{" + BuiltInRegistries.BLOCK.getKey(owner) + "}" + props + (props.length() == 0 ? "" : "]");
	}
}
