/*
 * Logs why a flying player's requested move was blocked or corrected, only while the
 * breakthrough.debug system property is true. probe() runs from FlightService.beforeMove(), keeps
 * the latest probe per player and logs blocked ones; correction() logs a correction against that
 * stored probe, and reset() forgets the player.
 */
package de.sylaria.dmzbreakthroughflight;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.slf4j.LoggerFactory;

/** Logs movement probes only while the `breakthrough.debug` system property is true. */
public final class MovementDebug {
    /**
     * One move request: target, unit direction, candidate and removed counts, first blocking cell
     * and remaining budget.
     */
    private record Probe(Vec3 requested, Vec3 direction, int candidates, int removed, BlockPos blocking, int budget) {}
    private static final Map<UUID, Probe> LAST = new HashMap<>();
    private static final Map<UUID, Integer> REPORTED = new HashMap<>();

    public static void reset(ServerPlayer player) { LAST.remove(player.m_20148_()); REPORTED.remove(player.m_20148_()); }

    public static void probe(ServerPlayer player, Vec3 requested, Vec3 movement,
                             List<BlockPos> candidates, int removed, int budget) {
        if (!Boolean.getBoolean("breakthrough.debug")) return;
        BlockPos blocking = null;
        // The player's box moved to the requested position and grown by 1.0e-6, so cells it only
        // touches are included.
        AABB box = player.m_20191_().m_82383_(requested.m_82546_(player.m_20182_())).m_82406_(1.0e-6);
        for (BlockPos pos : BlockPos.m_121940_(BlockPos.m_274561_(box.f_82288_, box.f_82289_, box.f_82290_),
                BlockPos.m_274561_(box.f_82291_, box.f_82292_, box.f_82293_))) {
            if (!player.m_284548_().m_8055_(pos).m_60812_(player.m_284548_(), pos).m_83281_()) {
                // The first cell with a non-empty collision shape wins; the copy is needed because
                // the iterated position is reused.
                blocking = pos.m_7949_(); break;
            }
        }
        Probe probe = new Probe(requested, movement.m_82541_(), candidates.size(), removed, blocking, budget);
        LAST.put(player.m_20148_(), probe);
        // Blocked probes are reported at most once every 20 ticks per player.
        if (blocking != null && player.f_8924_.m_129921_()
                - REPORTED.getOrDefault(player.m_20148_(), -100) > 20) {
            REPORTED.put(player.m_20148_(), player.f_8924_.m_129921_());
            log(player, probe, false, 0d,
                    budget == 0 ? "BUDGET_EXHAUSTED" : "BLOCKING_COLLISION");
        }
    }

    public static void correction(ServerPlayer player, double x, double y, double z,
                                  Vec3 requested, String reason) {
        if (!Boolean.getBoolean("breakthrough.debug") || !GroundIntent.sweepIntent(player)) return;
        Probe probe = LAST.get(player.m_20148_());
        // Without a stored probe, one is built at the current position with zero counts and the
        // current budget.
        if (probe == null) probe = new Probe(player.m_20182_(), Vec3.f_82478_, 0, 0, null, FlightService.budgetRemaining());
        if (requested != null) probe = new Probe(requested, probe.direction(),
                probe.candidates(), probe.removed(), probe.blocking(), probe.budget());
        // The correction distance runs from the probe's requested position to the given
        // coordinates.
        log(player, probe, true, probe.requested().m_82554_(new Vec3(x, y, z)), reason);
    }

    private static void log(ServerPlayer player, Probe probe, boolean correction, double distance, String reason) {
        // The logged speed is the distance from the requested position to the server position.
        LoggerFactory.getLogger("BreakthroughFlight").info(
                "BREAKTHROUGH MOVEMENT DEBUG tick={} clientPos={} serverPos={} delta={} speed={} "
                        + "direction={} onGround={} horizontalCollision={} verticalCollision={} "
                        + "candidateBlocks={} removedBlocks={} nearestBlockingBlock={} "
                        + "budgetRemaining={} correctionDetected={} correctionDistance={} reason={} "
                        + "clientPosSource=lastMovementPacket",
                player.f_8924_.m_129921_(), probe.requested(), player.m_20182_(), player.m_20184_(),
                probe.requested().m_82554_(player.m_20182_()), probe.direction(), player.m_20096_(),
                player.f_19862_, player.f_19863_, probe.candidates(), probe.removed(),
                probe.blocking(), probe.budget(), correction, distance, reason);
    }
}
