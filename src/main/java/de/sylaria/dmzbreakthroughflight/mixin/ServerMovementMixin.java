/*
 * Hooks the server's handling of player move packets for breakthrough flight. It raises vanilla's
 * moved-too-quickly constant, but only for bounded, budgeted steps that FlightService accepts. It
 * also brackets the move call so FlightService sees the start position and the requested target. A
 * phase string tracks the packet through validation, collision and afterwards, and a teleport hook
 * passes each correction with that phase to MovementDebug.
 */
package de.sylaria.dmzbreakthroughflight.mixin;

import de.sylaria.dmzbreakthroughflight.FlightPacketBudget;
import de.sylaria.dmzbreakthroughflight.FlightService;
import de.sylaria.dmzbreakthroughflight.MovementDebug;

import java.util.Set;

import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.RelativeMovement;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerGamePacketListenerImpl.class)
public abstract class ServerMovementMixin {

    @Shadow
    public ServerPlayer f_9743_;

    @Shadow
    private int f_9740_;

    @Shadow
    private int f_9741_;

    /**
     * One budget per packet listener, so the time-based accounting is kept separately for each
     * connection.
     */
    @Unique
    private final FlightPacketBudget
            breakthrough$budget =
            new FlightPacketBudget();

    /**
     * Set only when the move call is reached for the current packet; RETURN uses it to tell
     * whether a move happened.
     */
    @Unique
    private Vec3 breakthrough$before;

    @Unique
    private Vec3 breakthrough$target;

    /**
     * The phase outside any packet; teleports made then are reported under this name.
     */
    @Unique
    private String
            breakthrough$phase =
            "EXTERNAL_TELEPORT";

    /**
     * Returns the original value unless every check passes. In that case it returns limit squared
     * times count squared, never less than the original; for example, limit 4 and count 8 give 16
     * × 64 = 1024.
     */
    @ModifyConstant(
            method = "handleMovePlayer",
            constant = @Constant(
                    floatValue = 100.0F
            ),
            require = 1,
            allow = 1
    )
    private float boundedCatchup(
            float original,
            ServerboundMovePlayerPacket packet
    ) {
        double limit =
                FlightService.nativeSearchStep(
                        f_9743_
                );

        // A non-positive step size from nativeSearchStep means no raised limit applies to this
        // player.
        if (limit <= 0.0) {
            return original;
        }

        Vec3 requested = new Vec3(
                packet.m_134129_(
                        f_9743_.m_20185_()
                ),
                packet.m_134140_(
                        f_9743_.m_20186_()
                ),
                packet.m_134146_(
                        f_9743_.m_20189_()
                )
        );

        double step =
                requested.m_82554_(
                        f_9743_.m_20182_()
                );

        // take is called for every packet that reaches this point, before the remaining checks. It
        // is charged step/limit, so a 2-block step with limit 4 costs 0.5.
        boolean timed =
                breakthrough$budget.take(
                        System.nanoTime(),
                        step / limit
                );

        // Difference of the two shadowed counters. Only values from 6 to 20 qualify below.
        int count =
                f_9740_
                        - f_9741_;

        // For example, a count of 5 or 21, a refused budget, or a step longer than limit all keep
        // the original constant.
        if (
                count <= 5
                        || count > 20
                        || !timed
                        || step > limit
        ) {
            return original;
        }

        if (
                !FlightService.activeMovement(
                        f_9743_,
                        step
                )
        ) {
            return original;
        }

        // Math.max keeps the constant from ever dropping below the value vanilla passed in.
        return Math.max(
                original,
                (float) (
                        limit
                                * limit
                                * count
                                * count
                )
        );
    }

    @Inject(
            method = "handleMovePlayer",
            at = @At("HEAD")
    )
    private void packetStart(
            ServerboundMovePlayerPacket packet,
            CallbackInfo ci
    ) {
        // When this check fails, before, target and phase keep whatever values they already had.
        if (!f_9743_.f_8924_.m_18695_()) {
            return;
        }

        // Cleared so that RETURN only reports a move if prepare runs for this packet.
        breakthrough$before = null;

        // The target is recorded this early so a teleport during validation can be compared with
        // what the client asked for.
        breakthrough$target = new Vec3(
                packet.m_134129_(
                        f_9743_.m_20185_()
                ),
                packet.m_134140_(
                        f_9743_.m_20186_()
                ),
                packet.m_134146_(
                        f_9743_.m_20189_()
                )
        );

        breakthrough$phase =
                "VANILLA_PACKET_VALIDATION";
    }

    @Inject(
            method = "teleport(DDDFFLjava/util/Set;)V",
            at = @At("HEAD")
    )
    private void debugCorrection(
            double x,
            double y,
            double z,
            float yaw,
            float pitch,
            Set<RelativeMovement> relative,
            CallbackInfo ci
    ) {
        // Every teleport through this listener is reported. Outside a packet, the target is null
        // and the phase is EXTERNAL_TELEPORT.
        MovementDebug.correction(
                f_9743_,
                x,
                y,
                z,
                breakthrough$target,
                breakthrough$phase
        );
    }

    @Inject(
            method = "handleMovePlayer",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/server/level/ServerPlayer;move(Lnet/minecraft/world/entity/MoverType;Lnet/minecraft/world/phys/Vec3;)V"
            ),
            require = 1,
            allow = 1
    )
    private void prepare(
            ServerboundMovePlayerPacket packet,
            CallbackInfo ci
    ) {
        // Position before ServerPlayer.move. Together with the target, it lets acceptedMove
        // compare where the player started with what was requested.
        breakthrough$before =
                f_9743_.m_20182_();

        breakthrough$target =
                new Vec3(
                        packet.m_134129_(
                                f_9743_.m_20185_()
                        ),
                        packet.m_134140_(
                                f_9743_.m_20186_()
                        ),
                        packet.m_134146_(
                                f_9743_.m_20189_()
                        )
                );

        breakthrough$phase =
                "VANILLA_COLLISION_RESOLUTION";

        FlightService.beforeMove(
                f_9743_,
                breakthrough$target
        );
    }

    @Inject(
            method = "handleMovePlayer",
            at = @At("RETURN")
    )
    private void accepted(
            ServerboundMovePlayerPacket packet,
            CallbackInfo ci
    ) {
        // before is non-null only if the move call was reached for this packet, so handler paths
        // that return earlier skip acceptedMove.
        if (breakthrough$before != null) {
            FlightService.acceptedMove(
                    f_9743_,
                    breakthrough$before,
                    breakthrough$target
            );
        }

        // Reset so the next teleport outside a packet is reported as EXTERNAL_TELEPORT with no
        // target.
        breakthrough$before = null;
        breakthrough$target = null;

        breakthrough$phase =
                "EXTERNAL_TELEPORT";
    }
}
