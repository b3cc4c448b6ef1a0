// Stand-in for Minecraft's move packet: each coordinate falls back when the packet carries no position.
package net.minecraft.network.protocol.game;

public record ServerboundMovePlayerPacket(boolean hasPos, double x, double y, double z) {
    public double m_134129_(double fallback) { return hasPos ? x : fallback; }
    public double m_134140_(double fallback) { return hasPos ? y : fallback; }
    public double m_134146_(double fallback) { return hasPos ? z : fallback; }
}
