// Stand-in for Minecraft's client: its local player, connection, screen and key options; it joins the integrated server in this process.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer f_91074_; public Screen f_91080_; public final Options f_91066_ = new Options();
    private ClientPacketListener connection; private final Thread thread = Thread.currentThread();
    public static Minecraft m_91087_() { return INSTANCE; }
    public ClientPacketListener m_91403_() { return connection; }
    public boolean m_18695_() { return Thread.currentThread() == thread; }
    /** Connects as the given player of the integrated server. */
    public void join(ServerPlayer player) { connection = new ClientPacketListener(player); f_91074_ = new LocalPlayer(player.m_20148_()); }
    public void disconnect() { MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut()); connection = null; f_91074_ = null; }
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
