// Stand-in for Minecraft's position correction packet.
package net.minecraft.network.protocol.game;

import java.util.Set;

import net.minecraft.world.entity.RelativeMovement;

/**
 * Omits the rotation fields Minecraft's packet carries.
 */
public record ClientboundPlayerPositionPacket(double x, double y, double z, Set<RelativeMovement> relative, int id) {
    public double m_132818_() { return x; }
    public double m_132821_() { return y; }
    public double m_132822_() { return z; }
    public Set<RelativeMovement> m_132826_() { return relative; }
    public int m_132825_() { return id; }
}
