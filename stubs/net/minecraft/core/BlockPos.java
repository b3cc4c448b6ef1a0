// Stand-in for Minecraft's BlockPos: an integer block position.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.Vec3;

public record BlockPos(int x, int y, int z) {
    public static BlockPos m_274561_(double x, double y, double z) { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public static BlockPos m_274446_(Vec3 v) { return m_274561_(v.f_82479_, v.f_82480_, v.f_82481_); }
    /** Every cell of the box, x fastest. */
    public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) { List<BlockPos> all = new ArrayList<>();
        // Collects distinct positions; Minecraft reuses one mutable position that must be copied
        // to keep.
        for (int z = Math.min(a.z, b.z); z <= Math.max(a.z, b.z); z++) for (int y = Math.min(a.y, b.y); y <= Math.max(a.y, b.y); y++)
            for (int x = Math.min(a.x, b.x); x <= Math.max(a.x, b.x); x++) all.add(new BlockPos(x, y, z));
        return all; }
    public BlockPos m_7949_() { return this; }
    public int m_123341_() { return x; }
    public int m_123342_() { return y; }
    public int m_123343_() { return z; }
}
