/*
 * Checks per-player state over the player's life: the requirement text reaches the client at
 * login, the personal setting is stored then so a later change of DEFAULT leaves it alone,
 * respawn, dimension change and logout each clear the movement state that held keys build up, and
 * a Clone event copies the setting to the new player.
 */
package de.sylaria.dmzbreakthroughflight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.sylaria.dmzbreakthroughflight.client.ClientState;

import example.Example;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LifecycleTest {
    @Test void loginStoresCloneCopiesAndTheRestReset(@TempDir Path dir) throws Exception {
        Example world = new Example(dir);
        ServerPlayer player = world.player;
        assertEquals(FlightConfig.requirement(), ClientState.requirement);
        FlightConfig.DEFAULT.set(false);
        // The setting was stored when the player joined, so changing DEFAULT now does not alter
        // it.
        assertTrue(PlayerSetting.get(player));
        FlightConfig.DEFAULT.set(true);

        world.hold(true);
        for (PlayerEvent reset : List.of(new PlayerEvent.PlayerRespawnEvent(player), new PlayerEvent.PlayerChangedDimensionEvent(player), new PlayerEvent.PlayerLoggedOutEvent(player))) {
            // Three client ticks resend the held keys, so each reset starts from active movement.
            for (int i = 0; i < 3; i++) Minecraft.m_91087_().tick();
            assertTrue(FlightService.activeMovement(player, 0.5));
            MinecraftForge.EVENT_BUS.post(reset);
            assertFalse(FlightService.activeMovement(player, 0.5), reset.getClass().getSimpleName());
        }

        PlayerSetting.set(player, false);
        // The clone shares the UUID but is a new object; only the Clone event gives it the old
        // player's false.
        ServerPlayer clone = new ServerPlayer(world.server, world.level, player.m_20148_());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(clone, player));
        assertFalse(PlayerSetting.get(clone));
    }
}
