/*
 * Defines the mod's channel and its four messages: Input flags and personal Toggle go from client
 * to server, and Ground permission and State settings go from server to client. Server code calls
 * ground and sync to push data, and client handlers run only on the client side through
 * DistExecutor. Each encoder and decoder pair must handle fields in exactly the same order.
 */
package de.sylaria.dmzbreakthroughflight;

import de.sylaria.dmzbreakthroughflight.client.ClientState;
import de.sylaria.dmzbreakthroughflight.client.GroundPermission;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class FlightNetwork {
    /**
     * Both sides must report protocol version 4; a peer with any other version is refused the
     * channel.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation(BreakthroughFlight.ID, "main"), () -> "4", v -> "4".equals(v), v -> "4".equals(v));
    public record Ground(boolean active, double speed, FlightRules.Policy policy,
                         boolean intent, int grace) {}
    public record Input(int flags) {}
    public record Toggle(boolean enabled) {}
    public record State(boolean personal, boolean server, boolean toggle, String requirement) {}
    public static void register(){
        // Flags travel as one byte, so only the low 8 bits reach GroundIntent.
        CHANNEL.messageBuilder(Input.class,3,NetworkDirection.PLAY_TO_SERVER).encoder((m,b)->b.writeByte(m.flags()))
            .decoder(b->new Input(b.readUnsignedByte()))
            .consumerMainThread((m,c)->{var p=c.get().getSender();if(p!=null)GroundIntent.input(p,m.flags());c.get().setPacketHandled(true);}).add();
        CHANNEL.messageBuilder(Ground.class,2,NetworkDirection.PLAY_TO_CLIENT).encoder(FlightNetwork::writeGround)
            .decoder(FlightNetwork::readGround).consumerMainThread((m,c)->{DistExecutor.unsafeRunWhenOn(Dist.CLIENT,()->()->GroundPermission.apply(m));c.get().setPacketHandled(true);}).add(); CHANNEL.messageBuilder(Toggle.class,0,
            NetworkDirection.PLAY_TO_SERVER).encoder((m,b)->b.writeBoolean(m.enabled())).decoder(b->new Toggle(b.readBoolean()))
            .consumerMainThread((m,c)->{var p=c.get().getSender();if(p!=null){if(FlightConfig.TOGGLE.get())PlayerSetting.set(p,m.enabled());sync(p);}c.get().setPacketHandled(true);}).add();
        CHANNEL.messageBuilder(State.class,1,NetworkDirection.PLAY_TO_CLIENT).encoder((m,b)->{b.writeBoolean(m.personal());b.writeBoolean(m.server());
            // The requirement text is capped at 256 characters on both write and read.
            b.writeBoolean(m.toggle());b.m_130072_(m.requirement(),256);}).decoder(b->new State(b.readBoolean(),
                b.readBoolean(),b.readBoolean(),b.m_130136_(256))).consumerMainThread((m,c)->{DistExecutor.unsafeRunWhenOn(Dist.CLIENT,()->()->ClientState.apply(m));c.get().setPacketHandled(true);}).add();}
    /**
     * Short form that sends no intent and zero grace.
     */
    public static void ground(ServerPlayer p,boolean active,double speed){ground(p,active,speed,false,0);}
    public static void ground(ServerPlayer p,boolean active,double speed,boolean intent,int grace){var policy=FlightService.policy();
        CHANNEL.send(PacketDistributor.PLAYER.with(()->p),new Ground(active,speed,policy,intent,grace));}
    /**
     * The policy's six fields are sent inline, in the order that readGround reads them back.
     */
    private static void writeGround(Ground m,FriendlyByteBuf b){b.writeBoolean(m.active());b.writeDouble(m.speed());var p=m.policy();b.writeBoolean(p.global());
        b.writeBoolean(p.search());b.writeBoolean(p.combat());b.writeBoolean(p.sprint());b.writeBoolean(p.ki());
        // Grace is written as a byte and read unsigned, so only 0..255 survives unchanged; 300
        // would arrive as 44.
        b.writeDouble(p.minimum());b.writeBoolean(m.intent());b.writeByte(m.grace());}
    private static Ground readGround(FriendlyByteBuf b){return new Ground(b.readBoolean(),b.readDouble(),
        new FlightRules.Policy(b.readBoolean(),b.readBoolean(),b.readBoolean(),
            b.readBoolean(),b.readBoolean(),b.readDouble()),b.readBoolean(),b.readUnsignedByte());}
    /**
     * Sends the player's personal choice together with the server-wide switch, the toggle
     * permission and the requirement text.
     */
    public static void sync(ServerPlayer p){CHANNEL.send(PacketDistributor.PLAYER.with(()->p),
        new State(PlayerSetting.get(p),FlightConfig.enabled(),FlightConfig.TOGGLE.get(),FlightConfig.requirement()));}
    /**
     * Called after every config change, so all clients see the same rules.
     */
    public static void syncAll(MinecraftServer s){s.m_6846_().m_11314_().forEach(FlightNetwork::sync);}
}
