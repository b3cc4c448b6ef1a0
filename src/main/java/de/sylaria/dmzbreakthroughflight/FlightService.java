/*
 * Clears blocks from a flying player's path on the server, within a block budget shared by all
 * players in each server tick. tick() compares each player's position with the previous tick's
 * sample, asks GroundIntent for a decision, reports it through FlightNetwork, and sweeps both the
 * travelled segment and a lead ahead of the player. beforeMove() and acceptedMove() do the same
 * for single move requests, using motion that acceptedMove() has already confirmed. Every clearing
 * path ends in removeAllowedBlocks(), which checks each corridor cell with Protection and charges
 * the budget. The eligible, intent and groundProtection methods turn the player's stats, stored
 * setting and config into FlightRules decisions.
 */
package de.sylaria.dmzbreakthroughflight;

import com.dragonminez.common.init.EntityAttributes;
import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public final class FlightService {
    /**
     * Last sampled position and dimension per player, used by tick() to measure movement between
     * two ticks.
     */
    private static final Map<UUID, Sample> LAST = new HashMap<>();
    /**
     * Most recent motion that acceptedMove() saw applied, with its server tick; beforeMove() only
     * acts while it is at most GRACE_TICKS old.
     */
    private static final Map<UUID, Motion> CONFIRMED = new HashMap<>();
    /**
     * budgetTick starts at Integer.MIN_VALUE so the first budget() call always refills; remaining
     * counts blocks still breakable this tick, and checked counts cells examined, capped at 4096.
     */
    private static int budgetTick = Integer.MIN_VALUE, remaining, checked;
    /**
     * Reset together with the budget; totalBroken is never reset and only grows.
     */
    public static int brokenThisTick;
    public static long totalBroken;

    public static int budgetRemaining() { return remaining; }

    /** Per-tick flight step derived from the fly skill level and the fly speed attribute. */
    public static double nativeSearchStep(ServerPlayer p) {
        // A non-zero flight mode or missing stats gives 0. The skill level is clamped to 0..10,
        // and the fly speed attribute divided by 0.35 gives a scale clamped to 0.25..4, with a
        // missing or non-positive attribute counting as 1. Example: level 5 with attribute 0.35
        // gives 1.05 * 2.0 * 1 + 0.10 = 2.2; level 10 with scale 4 gives 12.7, capped to 8.
        return StatsProvider.get(StatsCapability.INSTANCE, p).map(d -> {
            if (d.getStatus().getFlightMode() != 0) return 0d;
            int level = Math.min(10, Math.max(0, d.getSkills().getSkillLevel("fly")));
            AttributeInstance flySpeed = p.m_21051_(EntityAttributes.FLY_SPEED.get());
            double minecraftScale = flySpeed == null ? 0d : flySpeed.m_22135_() / .35f;
            if (minecraftScale <= 0) minecraftScale = 1;
            minecraftScale = Math.max(.25d, Math.min(4d, minecraftScale));
            // Level 10 yields 1.05 * 3 = 3.15 times the attribute scale, plus a small margin.
            return Math.min(8d, 1.05 * (1.0 + 0.20 * level) * minecraftScale + 0.10);
        }).orElse(0d);
    }

    /**
     * Needs live sweep intent and a finite speed from the configured minimum up to 8 blocks per
     * tick; the 1.0e-5 floor rejects zero even when the minimum is zero or lower.
     */
    public static boolean activeMovement(ServerPlayer p, double blocksPerTick) {
        return GroundIntent.sweepIntent(p) && Double.isFinite(blocksPerTick) && blocksPerTick > 1.0e-5
                && blocksPerTick >= FlightConfig.SPEED.get() && blocksPerTick <= 8;
    }

    /** Bounded cell scheduler shared by all players. */
    public static void beginTick() { remaining = FlightConfig.BUDGET.get(); checked = 0; brokenThisTick = 0; }
    /**
     * Refills the budget the first time any player is handled in a new server tick, so all players
     * in that tick draw on one budget.
     */
    private static void budget(ServerPlayer p) { if (budgetTick != p.f_8924_.m_129921_()) { budgetTick = p.f_8924_.m_129921_(); beginTick(); } }
    /**
     * Drops this player's records here, in MovementDebug and in GroundIntent, and tells the client
     * it is not grounded, so the next tick() starts from a fresh sample.
     */
    public static void reset(ServerPlayer p) {
        LAST.remove(p.m_20148_());
        CONFIRMED.remove(p.m_20148_());
        MovementDebug.reset(p);
        GroundIntent.reset(p);
        FlightNetwork.ground(p, false, 0d);
    }
    /** Clears the corridor towards a requested position using the last confirmed motion. */
    public static void beforeMove(ServerPlayer p, Vec3 requested) {
        budget(p);
        Vec3 intended = requested.m_82546_(p.m_20182_());
        double speed = intended.m_82553_();
        Motion previous = CONFIRMED.get(p.m_20148_());
        // Acts only if acceptedMove() confirmed a motion within the last GRACE_TICKS ticks and the
        // player still has sweep intent, so a first request after reset() never clears anything.
        if (previous == null || p.f_8924_.m_129921_() - previous.tick() > GroundIntent.GRACE_TICKS
                || !GroundIntent.sweepIntent(p)) return;
        double previousSpeed = previous.velocity().m_82553_();
        // The requested offset must be finite, non-zero and at most 8 blocks, but the minimum
        // speed is checked on the confirmed motion. Example: with a minimum of 1.0, a request 0.5
        // blocks away still clears if the confirmed motion was 1.2 blocks.
        if (!Double.isFinite(speed) || speed < 1e-6 || speed > 8
                || previousSpeed < FlightConfig.SPEED.get()) return;
        // Lifts the corridor to mid-body height, since the position is at the feet; a player 1.8
        // tall gives 0.9.
        Vec3 down = new Vec3(0, p.m_20206_() / 2F, 0);
        // The rise in brokenThisTick across the removal is the count handed to the debug probe.
        int beforeBroken = brokenThisTick;
        // Candidates are only listed when debug logging is on, since probe() ignores them
        // otherwise.
        List<BlockPos> candidates = Boolean.getBoolean("breakthrough.debug")
                ? Corridor.prioritized(p.m_20182_().m_82549_(down), requested.m_82549_(down),
                        FlightConfig.WIDTH.get(), FlightConfig.HEIGHT.get(), p.m_20205_(), p.m_20206_())
                : List.of();
        removeAllowedBlocks(p, p.m_20182_().m_82549_(down), requested.m_82549_(down));
        MovementDebug.probe(p, requested, previous.velocity(), candidates,
                brokenThisTick - beforeBroken, remaining);
    }

    public static void acceptedMove(ServerPlayer p, Vec3 before, Vec3 after) {
        // Records only when the player really ended at after, within 1.0e-4 blocks (squared
        // distance 1.0e-8), so a rejected or corrected move confirms nothing.
        if (before == null || p.m_20182_().m_82557_(after) > 1.0e-8) return;
        Vec3 applied = p.m_20182_().m_82546_(before);
        double speed = applied.m_82553_();
        if (Double.isFinite(speed) && speed >= 1.0e-5 && speed <= 8
                && GroundIntent.sweepIntent(p)) {
            // Stored whatever its speed; beforeMove() itself rejects confirmed motions below the
            // minimum.
            CONFIRMED.put(p.m_20148_(), new Motion(applied, p.f_8924_.m_129921_()));
            if (speed < FlightConfig.SPEED.get()) return;
            budget(p);
            // Clears ahead along the unit direction of the applied move, without the eligible()
            // check.
            ahead(p, p.m_20182_(), applied.m_82541_(), speed, true);
        }
    }

    /**
     * Uses the player's stored setting and a policy built from the current config.
     */
    public static boolean eligible(ServerPlayer p, double blocksPerTick) {
        return eligible(p, PlayerSetting.get(p), blocksPerTick);
    }

    public static FlightRules.Policy policy() {
        return new FlightRules.Policy(FlightConfig.enabled(), FlightConfig.SEARCH.get(), FlightConfig.COMBAT.get(),
                FlightConfig.SPRINT.get(), FlightConfig.KI.get(),
                FlightConfig.SPEED.get());
    }

    public static boolean eligible(Player p, boolean playerSetting, double blocksPerTick) {
        return eligible(p, playerSetting, blocksPerTick, policy());
    }

    /**
     * Uses the server-side sprint state and requires the ki-charging status; the speed must be
     * finite, above 1.0e-5 and at least the policy minimum, with no upper bound here.
     */
    public static boolean eligible(Player p, boolean playerSetting, double blocksPerTick,
                                    FlightRules.Policy policy) {
        return intent(p, playerSetting, policy, p.m_20142_(), true)
                && Double.isFinite(blocksPerTick) && blocksPerTick > 1.0e-5
                && blocksPerTick >= policy.minimum();
    }

    /**
     * The ability counts only for a living player who is not a spectator, not riding, not stunned,
     * has a created character and has the fly skill active; ki charging needs the caller's flag,
     * the charging status and not descending. Missing stats give false.
     */
    public static boolean intent(Player p, boolean playerSetting, FlightRules.Policy policy,
                                  boolean sprinting, boolean chargingKi) {
        return StatsProvider.get(StatsCapability.INSTANCE, p).map(d ->
                FlightRules.intent(policy.global(), playerSetting,
                        p.m_6084_() && !p.m_5833_() && !p.m_20159_() && !d.getStatus().isStunned()
                                && d.getStatus().isHasCreatedCharacter()
                                && d.getSkills().isSkillActive("fly"),
                        d.getStatus().getFlightMode(), policy.search(), policy.combat(),
                        sprinting, policy.sprint(),
                        chargingKi && d.getStatus().isChargingKi() && !d.getStatus().isDescending(),
                        policy.ki())).orElse(false);
    }
    /**
     * Unlike intent(), the combat flag is always false here, and the held ki key counts without
     * the ki-charging status.
     */
    public static boolean groundProtection(Player p, boolean playerSetting,
                                            FlightRules.Policy policy, boolean sprinting,
                                            boolean chargingKi) {
        return StatsProvider.get(StatsCapability.INSTANCE, p).map(d ->
                FlightRules.intent(policy.global(), playerSetting,
                        p.m_6084_() && !p.m_5833_() && !p.m_20159_() && !d.getStatus().isStunned()
                                && d.getStatus().isHasCreatedCharacter()
                                && d.getSkills().isSkillActive("fly"),
                        d.getStatus().getFlightMode(), policy.search(), false,
                        sprinting, policy.sprint(),
                        chargingKi && !d.getStatus().isDescending(), policy.ki())).orElse(false);
    }

    /**
     * Meant to run once per player per server tick: each call replaces the stored sample, so the
     * measured movement is the distance since the previous call.
     */
    public static void tick(ServerPlayer p) {
        budget(p);
        Vec3 current = p.m_20182_();
        Sample previous = LAST.put(p.m_20148_(), new Sample(current, p.m_9236_().m_46472_()));
        // A first sample, or one from another dimension, gives no usable movement, so the client
        // is told it is not grounded and nothing is cleared.
        if (previous == null || previous.dimension() != p.m_9236_().m_46472_()) {
            FlightNetwork.ground(p, false, 0d);
            return;
        }
        Vec3 movement = current.m_82546_(previous.position());
        double blocksPerTick = movement.m_82553_();
        // A jump of more than 8 blocks between two samples never counts as eligible.
        boolean groundEligible = eligible(p, blocksPerTick) && blocksPerTick <= 8.0;
        var decision = GroundIntent.update(p, movement, blocksPerTick, groundEligible);
        FlightNetwork.ground(p, decision.grant(), blocksPerTick, decision.intent(), decision.grace());
        // An ineligible tick may still bring a fallback that clears ahead in the last eligible
        // direction at the last eligible speed.
        if (!groundEligible) {
            if (decision.fallback()) ahead(p, current, decision.direction(), decision.speed(), true);
            return;
        }
        Vec3 down = new Vec3(0, p.m_20206_() / 2F, 0);
        // Sweeps the segment already travelled, then the lead ahead of the current position, both
        // at mid-body height.
        sweep(p, previous.position().m_82549_(down), current.m_82549_(down));
        ahead(p, current, movement.m_82541_(), blocksPerTick, false);
    }
    private static void ahead(ServerPlayer p, Vec3 current, Vec3 heading, double distance, boolean immediate) {
        Vec3 down = new Vec3(0, p.m_20206_() / 2F, 0);
        // How far the body reaches from its centre along the heading. Example: heading straight
        // along x with width 0.6 gives 0.3; heading straight up with height 1.8 gives 0.9.
        double leadByNextPosition = Math.abs(heading.f_82480_) * p.m_20206_() / 2
                + (Math.abs(heading.f_82479_) + Math.abs(heading.f_82481_)) * p.m_20205_() / 2;
        if (remaining <= 0) return;
        Vec3 start = current.m_82549_(down);
        // Corridor length is capped just under Corridor's limit, so rounding never takes it past.
        Vec3 end = start.m_82549_(heading.m_82490_(
                Math.min(Corridor.MAX_SEGMENT - 1.0e-6, distance + leadByNextPosition)));
        // Immediate clearing checks only the speed against the minimum; the other branch goes
        // through sweep(), which also tests eligibility on the travelled distance rather than the
        // longer segment.
        if (immediate) {
            if (Double.isFinite(distance) && distance > 1.0e-5
                    && distance >= FlightConfig.SPEED.get()) {
                removeAllowedBlocks(p, start, end);
            }
        } else sweep(p, start, end, distance);
    }
    /**
     * Eligibility is judged on the straight distance from a to b; returns the number of blocks
     * broken.
     */
    public static int sweep(ServerPlayer p, Vec3 a, Vec3 b) { return sweep(p, a, b, b.m_82554_(a)); }
    private static int sweep(ServerPlayer p, Vec3 a, Vec3 b, double actualDistance) {
        if (!eligible(p, actualDistance)) return 0;
        return removeAllowedBlocks(p, a, b);
    }

    /**
     * Visits cells in the order Corridor.prioritized gives, so the budget goes to the first cells
     * listed. Every visited cell counts toward the 4096 cap, even when it is unloaded, refused or
     * fails to break.
     */
    private static int removeAllowedBlocks(ServerPlayer p, Vec3 a, Vec3 b) {
        int broken = 0;
        for (BlockPos pos : Corridor.prioritized(a, b, FlightConfig.WIDTH.get(), FlightConfig.HEIGHT.get(),
                p.m_20205_(), p.m_20206_())) {
            if (remaining <= 0 || checked++ >= 4096) break;
            ServerLevel level = p.m_284548_();
            if (!level.m_46805_(pos)) continue;
            // The finally block ends the context on every continue and on exceptions.
            BreakContext.begin();
            try {
                BlockState state = level.m_8055_(pos);
                // The state is read again after Protection, because the break event it fires may
                // already have changed the block; a changed block is skipped.
                if (!Protection.allowed(p, pos, state) || level.m_8055_(pos) != state) continue;
                // With drops on, the drops come from the block and its block entity, using the
                // player's main-hand item; with drops off, a block entity is removed before the
                // block.
                if (FlightConfig.DROPS.get()) Block.m_49881_(state, level, pos, level.m_7702_(pos), p, p.m_21205_());
                if (state.m_155947_() && !FlightConfig.DROPS.get()) level.m_46747_(pos);
                // Counters and effects apply only when the removal succeeded.
                if (!level.m_7471_(pos, false)) continue;
                // The update packet goes only to the breaking player.
                p.f_8906_.m_9829_(new ClientboundBlockUpdatePacket(level, pos));
                --remaining;
                ++broken;
                ++brokenThisTick;
                ++totalBroken;
                if (FlightConfig.PARTICLES.get()) level.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, state), pos.m_123341_()+.5, pos.m_123342_()+.5, pos.m_123343_()+.5, 3, .3, .3, .3, .03);
                // Sound plays for the 1st, 5th, 9th and later blocks broken in this call, at
                // volume 0.45 and the block's own pitch.
                if (FlightConfig.SOUNDS.get() && broken % 4 == 1) { var t = state.getSoundType(level, pos, p); level.m_5594_(null, pos, t.m_56775_(), SoundSource.BLOCKS, .45f, t.m_56774_()); }
            } finally { BreakContext.end(); }
        }
        return broken;
    }
    /**
     * Sample holds the position and dimension seen by tick(); Motion holds a confirmed per-tick
     * offset and the tick it was seen.
     */
    private record Sample(Vec3 position, ResourceKey<Level> dimension) {}
    private record Motion(Vec3 velocity, int tick) {}
}
