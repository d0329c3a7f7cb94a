// Stand-in for NeoForge: config values with their defaults (comments and ranges go to the config file, which is not written here).
package net.neoforged.neoforge.common;

import java.util.*;

public class ModConfigSpec {
	private final List<ConfigValue<?>> values;
	private ModConfigSpec(List<ConfigValue<?>> values) { this.values = values; }
	public List<ConfigValue<?>> getValues() { return values; }

	public static class Builder {
		private final List<ConfigValue<?>> values = new ArrayList<>();
		public Builder comment(String comment) { return this; }
		public BooleanValue define(String path, boolean defaultValue) { return add(new BooleanValue(path, defaultValue)); }
		public IntValue defineInRange(String path, int defaultValue, int min, int max) { return add(new IntValue(path, defaultValue)); }
		public DoubleValue defineInRange(String path, double defaultValue, double min, double max) { return add(new DoubleValue(path, defaultValue)); }

		private <V extends ConfigValue<?>> V add(V value) {
			values.add(value);
			return value;
		}
		public ModConfigSpec build() { return new ModConfigSpec(List.copyOf(values)); }
	}

	public static class ConfigValue<T> {
		private final String path;
		private T value;

		ConfigValue(String path, T defaultValue) {
			this.path = path;
			this.value = defaultValue;
		}
		public String getPath() { return path; }
		/**
		 * This stub returns the default even before any config is loaded, while NeoForge's get
		 * throws until the config is loaded.
		 */
		public T get() { return value; }
		public void set(T value) { this.value = value; }
	}

	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(String path, Boolean defaultValue) { super(path, defaultValue); }
	}

	public static class IntValue extends ConfigValue<Integer> {
		IntValue(String path, Integer defaultValue) { super(path, defaultValue); }
	}

	public static class DoubleValue extends ConfigValue<Double> {
		DoubleValue(String path, Double defaultValue) { super(path, defaultValue); }
	}
}
