// Stand-in for Minecraft's WorldBorder: a square around the origin.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
    public double size = 5.9999968E7;
    public boolean m_61937_(BlockPos p) { double h = size / 2; return p.x() + 1 > -h && p.x() < h && p.z() + 1 > -h && p.z() < h; }
}
