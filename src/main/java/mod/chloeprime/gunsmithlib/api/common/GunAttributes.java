/*
 * Registers the bullet-speed entity attribute, which GunsmithLib attaches to players.
 */
package mod.chloeprime.gunsmithlib.api.common;

import mod.chloeprime.gunsmithlib.GunsmithLib;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class GunAttributes {
    /**
     * Public so GunsmithLib's constructor can register it on the mod bus.
     */
    public static final DeferredRegister<Attribute> REGISTRY = DeferredRegister.create(BuiltInRegistries.ATTRIBUTE, GunsmithLib.MOD_ID);

    /**
     * Bullet speed in blocks per tick.
     */
    public static final DeferredHolder<Attribute, Attribute> BULLET_SPEED = REGISTRY.register("bullet_speed",
            () -> new RangedAttribute("attribute.gunsmithlib.bullet_speed", 5, 0, 1024));

    private GunAttributes() {}
}
