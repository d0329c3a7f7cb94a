/*
 * Converts a Minecraft Vec3 into a new JOML Vector3d with the same components.
 */
package mod.chloeprime.gunsmithlib.common.util;

import net.minecraft.world.phys.Vec3;

import org.joml.Vector3d;

public final class LinearAlgebraTypes {
    public static Vector3d moj2joml(Vec3 vec) {
        return new Vector3d(vec.x(), vec.y(), vec.z());
    }

    private LinearAlgebraTypes() {}
}
