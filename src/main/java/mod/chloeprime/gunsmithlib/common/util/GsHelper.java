package mod.chloeprime.gunsmithlib.common.util;

import java.util.Optional;

import mod.chloeprime.gunsmithlib.api.util.GunInfo;
import mod.chloeprime.gunsmithlib.api.util.Gunsmith;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;
import org.luaj.vm2.LuaFunction;
import org.luaj.vm2.LuaValue;

public final class GsHelper {
    /**
     * The gun info of the shooter's main-hand gun, when that gun is the one with this id.
     */
    public static Optional<GunInfo> gunInfoFromShooter(LivingEntity shooter, ResourceLocation gunId) {
        return Gunsmith.getGunInfo(shooter.getMainHandItem()).filter(info -> info.gunId().equals(gunId));
    }

    /**
     * The value as a function, or null when it is not one.
     */
    public static @Nullable LuaFunction checkFunction(LuaValue value) {
        return value.isfunction() ? value.checkfunction() : null;
    }

    private GsHelper() {}
}
