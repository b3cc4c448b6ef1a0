// Stand-in for Minecraft's ServerPlayer: its server, connection, game mode and operator level.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode();
    public int permissionLevel;
    public ServerPlayer(MinecraftServer server, ServerLevel level, UUID uuid) { super(uuid, level); f_8924_ = server; }
    public ServerLevel m_284548_() { return (ServerLevel) level; }
    @Override public boolean m_5833_() { return f_8941_.m_9290_() == GameType.SPECTATOR; }
    /**
     * Permission comes from this field, default 0, not from the server's operator list as in
     * Minecraft.
     */
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, f_8924_, permissionLevel); }
}
