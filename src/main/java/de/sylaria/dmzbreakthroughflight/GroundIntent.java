/*
 * Keeps each player's latest key flags and recent eligible motion, and turns them into the
 * per-tick Decision that FlightService.tick() uses for ground protection and for clearing after
 * the player is stopped. input() stores the flags, sweepIntent() and update() read them, and
 * reset() discards the session.
 */
package de.sylaria.dmzbreakthroughflight;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

/** Tick-bound enforcement of key and ability inputs. */
public final class GroundIntent {
    public static final int GRACE_TICKS = 10;
    private static final Map<UUID, Session> SESSIONS = new HashMap<>();
    private static final class Session {
        int flags;
        /**
         * Half of Long.MIN_VALUE, so now - lastActive cannot overflow and always yields zero
         * grace.
         */
        long lastActive = Long.MIN_VALUE / 2;
        Vec3 direction = Vec3.f_82478_;
        double speed;
    }

    public record Decision(boolean intent, boolean grant, int grace, Vec3 direction,
                           double speed, boolean fallback) {}

    public static void input(ServerPlayer p, int flags) {
        // Flags with any bit above the low 8 are ignored whole. Bit 6 is read as sprinting, bit 7
        // as ki charging.
        if ((flags & ~0xFF) != 0) return;
        SESSIONS.computeIfAbsent(p.m_20148_(), id -> new Session()).flags = flags;
    }
    public static void reset(ServerPlayer p) { SESSIONS.remove(p.m_20148_()); }
    public static boolean sweepIntent(ServerPlayer p) {
        Session s = SESSIONS.get(p.m_20148_());
        return s != null && FlightService.intent(p, PlayerSetting.get(p), FlightService.policy(),
                (s.flags & (1 << 6)) != 0, (s.flags & (1 << 7)) != 0);
    }

    public static Decision update(ServerPlayer p, Vec3 movement, double speed, boolean eligible) {
        Session s = SESSIONS.computeIfAbsent(p.m_20148_(), id -> new Session());
        long now = p.f_8924_.m_129921_();
        // Counts as blocked if the player collided this tick, or if the box moved 0.08 up or down
        // would hit something.
        boolean geometry = p.f_19862_ || p.f_19863_
                || !p.m_284548_().m_45756_(p, p.m_20191_().m_82386_(0, -.08, 0))
                || !p.m_284548_().m_45756_(p, p.m_20191_().m_82386_(0, .08, 0));
        boolean sprinting = (s.flags & (1 << 6)) != 0;
        boolean chargingKi = (s.flags & (1 << 7)) != 0;
        boolean ground = FlightService.groundProtection(p, PlayerSetting.get(p),
                FlightService.policy(), sprinting, chargingKi);
        boolean search = FlightService.intent(p, PlayerSetting.get(p), FlightService.policy(), sprinting, chargingKi);
        // With neither protection nor search intent, the remembered tick and direction are
        // cleared, but the remembered speed is kept.
        if (!ground && !search) {
            s.lastActive = Long.MIN_VALUE / 2;
            s.direction = Vec3.f_82478_;
            return new Decision(false, false, 0, Vec3.f_82478_, 0, false);
        }
        // Only eligible ticks refresh the remembered direction and speed; otherwise the last
        // eligible ones stay.
        if (eligible) {
            s.lastActive = now;
            s.direction = movement.m_82541_();
            s.speed = speed;
        }
        // Ticks of grace left since the last eligible tick. Example: eligible at tick 95 and now
        // 100 gives 5; at tick 105 it is 0.
        int grace = (int) Math.max(0, GRACE_TICKS - (now - s.lastActive));
        // Fallback needs search intent, a blocked and standing player within grace, and a
        // remembered speed that reached the minimum.
        return new Decision(ground, ground, grace, s.direction, s.speed,
                search && geometry && grace > 0 && speed <= 1e-5
                        && s.speed > 1e-5 && s.speed >= FlightConfig.SPEED.get());
    }
}
