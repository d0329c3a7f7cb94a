// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class LivingEntity extends Entity {
	private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
	private ItemStack mainHand = ItemStack.EMPTY;

	public LivingEntity(EntityType<?> type, Level level) {
		super(level);
		type.attributes.forEach(holder -> attributes.put(holder.value(), new AttributeInstance(holder.value())));
	}
	public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.get(attribute.value()); }
	public double getAttributeValue(Holder<Attribute> attribute) { return getAttribute(attribute).getValue(); }
	public ItemStack getMainHandItem() { return mainHand; }
	/**
	 * Fills only the main hand here; Minecraft's method also takes the hand.
	 */
	public void setItemInHand(ItemStack stack) { mainHand = stack; }
}
