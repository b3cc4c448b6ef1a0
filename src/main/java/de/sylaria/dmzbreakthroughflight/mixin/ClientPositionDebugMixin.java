/*
 * Logs a debug line on the client each time the server sends a position packet for the local
 * player, but only when the JVM system property breakthrough.debug is true. It rebuilds the
 * position the packet asks for, measures its distance from the player's current position, and logs
 * only when they differ. Values the client cannot know are printed as server-only.
 */
package de.sylaria.dmzbreakthroughflight.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ClientboundPlayerPositionPacket;
import net.minecraft.world.entity.RelativeMovement;
import net.minecraft.world.phys.Vec3;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientPacketListener.class)
public abstract class ClientPositionDebugMixin {

    @Inject(
            method = "handleMovePlayer",
            at = @At("HEAD")
    )
    private void correction(
            ClientboundPlayerPositionPacket packet,
            CallbackInfo ci
    ) {
        // Boolean.getBoolean reads a system property, for example -Dbreakthrough.debug=true. If
        // the property is absent or holds any other value, the method returns here.
        if (!Boolean.getBoolean(
                "breakthrough.debug"
        )) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();

        if (
                !mc.m_18695_()
                        || mc.f_91074_ == null
        ) {
            return;
        }

        LocalPlayer player = mc.f_91074_;

        // For each axis, the target is the packet value plus the player's current value on that
        // axis when the packet's relative set contains that axis, else plus 0.0. For example, a
        // relative Y of 1.5 with the player at 64.0 gives 65.5.
        Vec3 target = new Vec3(
                packet.m_132818_()
                        + (
                        packet.m_132826_().contains(
                                RelativeMovement.X
                        )
                                ? player.m_20185_()
                                : 0.0
                ),
                packet.m_132821_()
                        + (
                        packet.m_132826_().contains(
                                RelativeMovement.Y
                        )
                                ? player.m_20186_()
                                : 0.0
                ),
                packet.m_132822_()
                        + (
                        packet.m_132826_().contains(
                                RelativeMovement.Z
                        )
                                ? player.m_20189_()
                                : 0.0
                )
        );

        double distance =
                player.m_20182_().m_82554_(target);

        // Below 1e-6 the packet only confirms the current position, so it is not logged.
        if (distance < 0.000001) {
            return;
        }

        Logger log =
                LoggerFactory.getLogger(
                        "BreakthroughFlight"
                );

        // Arguments fill the placeholders in order. correctionDetected is written as true because
        // equal positions already returned above.
        log.info(
                "BREAKTHROUGH MOVEMENT DEBUG tick={} clientPos={} serverPos={} delta={} speed={} direction={} onGround={} horizontalCollision={} verticalCollision={} candidateBlocks=server-only removedBlocks=server-only nearestBlockingBlock=server-only budgetRemaining=server-only correctionDetected=true correctionDistance={} reason=RECEIVED_POSITION_PACKET packetId={}",
                player.f_19797_,
                player.m_20182_(),
                target,
                player.m_20184_(),
                player.m_20184_().m_82553_(),
                player.m_20184_()
                        .m_82541_(),
                player.m_20096_(),
                player.f_19862_,
                player.f_19863_,
                distance,
                packet.m_132825_()
        );
    }
}
