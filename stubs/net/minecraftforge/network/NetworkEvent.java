// Stand-in for Forge's NetworkEvent.Context.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public final class NetworkEvent {
    public static final class Context {
        private final ServerPlayer sender; private boolean handled;
        public Context(ServerPlayer sender) { this.sender = sender; }
        /** The sending player for client-to-server messages, else null. */
        public ServerPlayer getSender() { return sender; }
        public void setPacketHandled(boolean handled) { this.handled = handled; }
    }
}
