// Stand-in for Minecraft's server-side connection of a player: records the packets sent to it.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    public final ServerPlayer f_9743_; public final List<Object> sent = new ArrayList<>();
    public ServerGamePacketListenerImpl(ServerPlayer player) { f_9743_ = player; }
    public void m_9829_(Object packet) { sent.add(packet); }
}
