// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.entity.ai.attributes.*;

public class EntityType<T extends Entity> {
	public static final EntityType<LivingEntity> PLAYER = new EntityType<>();

	public final List<Holder<Attribute>> attributes = new ArrayList<>();
}
