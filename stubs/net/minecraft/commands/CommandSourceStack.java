// Stand-in for Minecraft's CommandSourceStack: a player or the console, its permission level and what it was told.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    public final List<String> feedback = new ArrayList<>();
    private final ServerPlayer player; private final MinecraftServer server; private final int permission;
    public CommandSourceStack(ServerPlayer player, MinecraftServer server, int permission) { this.player = player; this.server = server; this.permission = permission; }
    public ServerPlayer m_230896_() { return player; }
    public ServerPlayer m_81375_() throws CommandSyntaxException { if (player == null) throw new CommandSyntaxException("A player is required to run this command here"); return player; }
    /**
     * Records the text and ignores the broadcast flag, which in Minecraft also sends the message
     * to operators.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcast) { feedback.add(message.get().getString()); }
    public void m_81352_(Component message) { feedback.add(message.getString()); }
    public boolean m_6761_(int level) { return permission >= level; }
    public MinecraftServer m_81377_() { return server; }
}
