// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
	private final Attribute attribute;
	private double baseValue;

	public AttributeInstance(Attribute attribute) {
		this.attribute = attribute;
		this.baseValue = attribute.getDefaultValue();
	}
	public void setBaseValue(double baseValue) { this.baseValue = baseValue; }
	/**
	 * No modifiers apply; Minecraft's adds them before sanitizing.
	 */
	public double getValue() { return attribute.sanitizeValue(baseValue); }
}
