// Stand-in for Minecraft.
package com.mojang.blaze3d.vertex;

public enum VertexSorting { DISTANCE_TO_ORIGIN, ORTHOGRAPHIC_Z }
