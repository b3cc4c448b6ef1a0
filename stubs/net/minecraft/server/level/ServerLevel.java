// Stand-in for Minecraft's ServerLevel: records the particles it sends.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public final List<Object> particles = new ArrayList<>();
    private final MinecraftServer server;
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) { super(dimension); this.server = server; }
    @Override public boolean m_7966_(Player player, BlockPos pos) { return !server.m_7762_(this, pos, player) && m_6857_().m_61937_(pos); }
    /**
     * Stores count copies and returns count; Minecraft returns how many players it reached.
     */
    public int m_8767_(Object particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        for (int i = 0; i < count; i++) particles.add(particle);
        return count;
    }
}
