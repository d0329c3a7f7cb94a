// Stand-in for NeoForge.
package net.neoforged.neoforge.event.entity;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;

public class EntityAttributeModificationEvent extends Event implements IModBusEvent {
	/**
	 * This stub accepts any entity type and appends the attribute to the type's list, whereas
	 * NeoForge accepts only living entity types.
	 */
	public void add(EntityType<?> type, Holder<Attribute> attribute) { type.attributes.add(attribute); }
}
