/*
 * Checks when GroundPermission.keepsFlight lets the client keep flight: not for a new LocalPlayer
 * before the Example is built, not after the first held step, yes after the second, not while a
 * screen is open, and not after FlightNetwork.sync pushes the server's state again.
 */
package de.sylaria.dmzbreakthroughflight;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.sylaria.dmzbreakthroughflight.client.GroundPermission;

import example.Example;

import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientTest {
    @Test void keepsFlightOnlyWhileTheServerGrants(@TempDir Path dir) throws Exception {
        assertFalse(GroundPermission.keepsFlight(new LocalPlayer(UUID.randomUUID())));
        Example world = new Example(dir);
        Minecraft mc = Minecraft.m_91087_();
        world.hold(true);
        world.step(0.6, 0, 0);
        // One held step of 0.6 blocks is not enough; the second step is the first that grants.
        assertFalse(GroundPermission.keepsFlight(mc.f_91074_));
        world.step(0.6, 0, 0);
        assertTrue(GroundPermission.keepsFlight(mc.f_91074_));
        mc.f_91080_ = new Screen();
        assertFalse(GroundPermission.keepsFlight(mc.f_91074_));
        mc.f_91080_ = null;
        FlightNetwork.sync(world.player);
        assertFalse(GroundPermission.keepsFlight(mc.f_91074_));
    }
}
