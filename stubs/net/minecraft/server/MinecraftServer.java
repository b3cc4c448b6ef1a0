// Stand-in for Minecraft's integrated server: a player list and a tick counter that posts Forge's server tick events.
package net.minecraft.server;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    private final PlayerList players = new PlayerList(); private final Thread thread = Thread.currentThread(); private int tickCount;
    public PlayerList m_6846_() { return players; }
    public int m_129921_() { return tickCount; }
    /** The integrated server keeps no spawn protection; only a dedicated server does. */
    public boolean m_7762_(ServerLevel level, BlockPos pos, Player player) { return false; }
    public boolean m_18695_() { return Thread.currentThread() == thread; }
    public void tick() {
        tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }
}
