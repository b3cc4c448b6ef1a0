/*
 * Covers how the server turns movement into breaks: a move packet clears the way only after a
 * freshly confirmed motion and within the grace ticks, the native search step follows fly level,
 * FLY_SPEED and flight mode, FlightPacketBudget refills with time, and MovementDebug logs a
 * correction only with breakthrough.debug set and the player holding intent.
 */
package de.sylaria.dmzbreakthroughflight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dragonminez.common.init.EntityAttributes;

import example.Example;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MovementTest {
    /**
     * Reads the wall row at y 64, z -1 for the given x.
     */
    static boolean stands(Example world, int x) { return !world.level.m_8055_(new BlockPos(x, 64, -1)).m_60795_(); }

    /** Within three client ticks IntentInput has sent the held keys, whatever it sent before. */
    static void holdKeys(Example world) {
        world.hold(true);
        for (int i = 0; i < 3; i++) Minecraft.m_91087_().tick();
    }

    @Test void movePacketsClearOnlyAfterAFreshConfirmedMotion(@TempDir Path dir) throws Exception {
        Example world = new Example(dir);
        ServerPlayer player = world.player;
        holdKeys(world);
        // The motion from 1.7 was accepted at 2.4, not at the player's actual 2.3, so the next
        // move toward 3.3 breaks nothing.
        player.setPos(2.3, 64, 0.5);
        FlightService.beforeMove(player, new Vec3(3.3, 64, 0.5));
        FlightService.acceptedMove(player, new Vec3(1.7, 64, 0.5), new Vec3(2.4, 64, 0.5));
        FlightService.beforeMove(player, new Vec3(3.3, 64, 0.5));
        assertTrue(stands(world, 3));
        // Once an accepted move ends where the player really is, the pending move is acted on and
        // x 3 is cleared.
        FlightService.acceptedMove(player, new Vec3(1.7, 64, 0.5), player.m_20182_());
        assertFalse(stands(world, 3));
        // Further move packets now clear ahead at once.
        FlightService.beforeMove(player, new Vec3(4.3, 64, 0.5));
        assertFalse(stands(world, 4));
        // After GRACE_TICKS + 1 server ticks the confirmation has lapsed, and a move toward 5.3
        // breaks nothing.
        for (int i = 0; i <= GroundIntent.GRACE_TICKS; i++) world.server.tick();
        FlightService.beforeMove(player, new Vec3(5.3, 64, 0.5));
        assertTrue(stands(world, 5));
    }

    @Test void searchStepFollowsFlyLevelAndAttribute(@TempDir Path dir) throws Exception {
        Example world = new Example(dir);
        ServerPlayer player = world.player;
        // Fly level 5 with the default FLY_SPEED gives 2.2; level 10 gives 8 with FLY_SPEED 1.4
        // and 3.25 with 0; flight mode 1 gives 0.
        assertEquals(2.2, FlightService.nativeSearchStep(player), 1e-6);
        world.stats.getSkills().setSkillLevel("fly", 10);
        player.m_21051_(EntityAttributes.FLY_SPEED.get()).setBaseValue(1.4);
        assertEquals(8, FlightService.nativeSearchStep(player), 1e-9);
        player.m_21051_(EntityAttributes.FLY_SPEED.get()).setBaseValue(0);
        assertEquals(3.25, FlightService.nativeSearchStep(player), 1e-9);
        world.stats.getStatus().setFlightMode(1);
        assertEquals(0, FlightService.nativeSearchStep(player));
    }

    @Test void packetBudgetEarnsOnePerTickUpToTwenty() {
        // Times are in nanoseconds, 50 000 000 being one tick at 20 ticks a second: at time 0 two
        // may be taken but not another half, and one tick later exactly one more.
        FlightPacketBudget budget = new FlightPacketBudget();
        assertTrue(budget.take(0, 2));
        assertFalse(budget.take(0, 0.5));
        assertTrue(budget.take(50_000_000L, 1));
        // Ten seconds would earn 200, yet 21 is refused as over the cap of twenty, and a request
        // for 1 at that same instant is refused too.
        assertFalse(budget.take(10_000_000_000L, 21));
        assertFalse(budget.take(10_000_000_000L, 1));
        // Ten seconds on, the full twenty can be taken, while a NaN amount is refused.
        assertTrue(budget.take(20_000_000_000L, 20));
        assertFalse(budget.take(20_000_000_000L, Double.NaN));
    }

    @Test void debugLogsCorrectionsOnlyWhenSwitchedOn(@TempDir Path dir) throws Exception {
        Example world = new Example(dir);
        holdKeys(world);
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream err = System.err;
        // Standard error goes to a buffer and is restored, with the property cleared, in finally,
        // so later tests see neither change.
        System.setErr(new PrintStream(log, true));
        try {
            MovementDebug.correction(world.player, 1, 64, 0.5, new Vec3(2, 64, 0.5), "VANILLA_COLLISION_RESOLUTION");
            // With the property unset nothing is written.
            assertEquals("", log.toString());
            System.setProperty("breakthrough.debug", "true");
            MovementDebug.correction(world.player, 1, 64, 0.5, new Vec3(2, 64, 0.5), "VANILLA_COLLISION_RESOLUTION");
            // After reset the player holds no intent, so the EXTERNAL_TELEPORT correction is not
            // logged.
            GroundIntent.reset(world.player);
            MovementDebug.correction(world.player, 1, 64, 0.5, new Vec3(2, 64, 0.5), "EXTERNAL_TELEPORT");
        } finally {
            System.setErr(err);
            System.clearProperty("breakthrough.debug");
        }
        assertTrue(log.toString().contains("correctionDetected=true correctionDistance=1.0 reason=VANILLA_COLLISION_RESOLUTION"), log.toString());
        assertFalse(log.toString().contains("EXTERNAL_TELEPORT"));
    }
}
