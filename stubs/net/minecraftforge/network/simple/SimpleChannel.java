// Stand-in for Forge's SimpleChannel: each message is encoded into bytes behind its discriminator and decoded on the
// other side of this one-process game (a client and its integrated server) before its consumer runs.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final Map<Integer, MessageBuilder<?>> byIndex = new HashMap<>(); private final Map<Class<?>, MessageBuilder<?>> byType = new HashMap<>();
    /**
     * The direction is ignored here; Forge rejects a message received travelling the other way.
     */
    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int index, NetworkDirection direction) { return new MessageBuilder<>(type, index); }
    /** Reaches the client only when the target is the player this process's client plays. */
    public void send(PacketDistributor.PacketTarget target, Object message) {
        ClientPacketListener c = Minecraft.m_91087_().m_91403_();
        // Messages for other players are dropped silently; Forge would send them over that
        // player's connection.
        if (c != null && c.serverPlayer.m_20148_().equals(target.player().m_20148_())) deliver(message, null);
    }
    public void sendToServer(Object message) { ClientPacketListener c = Minecraft.m_91087_().m_91403_(); if (c != null) deliver(message, c.serverPlayer); }
    @SuppressWarnings("unchecked") private void deliver(Object message, ServerPlayer sender) {
        FriendlyByteBuf buf = new FriendlyByteBuf(); MessageBuilder<Object> out = (MessageBuilder<Object>) byType.get(message.getClass());
        buf.writeByte(out.index); out.encoder.accept(message, buf);
        MessageBuilder<Object> in = (MessageBuilder<Object>) byIndex.get((int) buf.readUnsignedByte());
        // Runs the consumer at once on this thread, while Forge's consumerMainThread queues it on
        // the receiver's main thread.
        NetworkEvent.Context context = new NetworkEvent.Context(sender); in.consumer.accept(in.decoder.apply(buf), () -> context);
    }
    public class MessageBuilder<M> {
        private final Class<M> type; private final int index; private BiConsumer<M, FriendlyByteBuf> encoder; private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;
        MessageBuilder(Class<M> type, int index) { this.type = type; this.index = index; }
        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) { this.encoder = encoder; return this; }
        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) { this.decoder = decoder; return this; }
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) { this.consumer = consumer; return this; }
        public void add() { byIndex.put(index, this); byType.put(type, this); }
    }
}
