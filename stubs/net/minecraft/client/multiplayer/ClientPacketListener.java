// Stand-in for Minecraft's client connection: here it leads to a player of the integrated server.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;

public class ClientPacketListener {
    public final ServerPlayer serverPlayer;
    public ClientPacketListener(ServerPlayer serverPlayer) { this.serverPlayer = serverPlayer; }
}
