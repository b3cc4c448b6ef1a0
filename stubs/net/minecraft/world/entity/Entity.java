// Stand-in for Minecraft's Entity: a position in a level and a player-sized box (0.6 wide, 1.8 high).
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    public boolean f_19862_, f_19863_, onGround, alive = true, passenger, sprinting;
    public int f_19797_;
    public Vec3 deltaMovement = Vec3.f_82478_;
    protected Level level;
    private final UUID uuid; private Vec3 position = Vec3.f_82478_; private final CompoundTag persistentData = new CompoundTag();
    public Entity(UUID uuid, Level level) { this.uuid = uuid; this.level = level; }
    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
    public UUID m_20148_() { return uuid; }
    public Vec3 m_20182_() { return position; }
    public double m_20185_() { return position.f_82479_; }
    public double m_20186_() { return position.f_82480_; }
    public double m_20189_() { return position.f_82481_; }
    public Vec3 m_20184_() { return deltaMovement; }
    public AABB m_20191_() { double x = m_20185_(), y = m_20186_(), z = m_20189_(), r = m_20205_() / 2;
        return new AABB(x - r, y, z - r, x + r, y + m_20206_(), z + r); }
    /**
     * Every entity here is 0.6 wide and 1.8 high; in Minecraft both come from the entity's own
     * dimensions, which vary by type and pose.
     */
    public float m_20205_() { return 0.6f; }
    public float m_20206_() { return 1.8f; }
    public boolean m_20096_() { return onGround; }
    public boolean m_6084_() { return alive; }
    public boolean m_5833_() { return false; }
    public boolean m_20159_() { return passenger; }
    public boolean m_20142_() { return sprinting; }
    public Level m_9236_() { return level; }
    public CompoundTag getPersistentData() { return persistentData; }
}
