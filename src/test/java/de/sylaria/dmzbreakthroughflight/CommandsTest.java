/*
 * Drives the /breakthrough command tree through the dispatcher Example fills: the status line for
 * a player and for the console, the personal on/off switch and its server lock, and the level-two
 * server switches, each of which must be written to the server config file in the test's own
 * directory. It also checks how those switches combine into the requirement text the client
 * receives, and that an out-of-range width is refused while parsing.
 */
package de.sylaria.dmzbreakthroughflight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import de.sylaria.dmzbreakthroughflight.client.ClientState;

import example.Example;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandsTest {
    @Test void statusFromPlayerAndConsole(@TempDir Path dir) throws Exception {
        Example world = new Example(dir);
        // The console source is built with null where a player would go and permission 0, so its
        // status line reads personal=n/a.
        CommandSourceStack player = world.player.createCommandSourceStack(), console = new CommandSourceStack(null, world.server, 0);
        assertEquals(1, world.commands.execute("breakthrough status", player));
        // These are the values loaded from the empty temporary directory: a 3x3 tunnel, a budget
        // of 64 and no drops.
        assertEquals(List.of("Breakthrough server=true, personal=true, Search Flight + Sprint + Ki Charge, tunnel=3x3, budget=64, drops=false"), player.feedback);
        FlightConfig.SPAWN.set(false);
        assertEquals(1, world.commands.execute("breakthrough status", console));
        assertTrue(console.feedback.get(0).startsWith("Breakthrough server=false, personal=n/a, "), console.feedback.get(0));
    }

    @Test void personalToggle(@TempDir Path dir) throws Exception {
        Example world = new Example(dir);
        CommandSourceStack source = world.player.createCommandSourceStack();
        // Turning off stores false on the player and has reached ClientState.personal by the time
        // the command returns.
        assertEquals(1, world.commands.execute("breakthrough off", source));
        assertFalse(PlayerSetting.get(world.player));
        assertFalse(ClientState.personal);
        FlightConfig.TOGGLE.set(false);
        // With TOGGLE off the command returns 0; the source still holds the earlier OFF reply, the
        // refusal is added after it, and the setting stays false.
        assertEquals(0, world.commands.execute("breakthrough on", source));
        assertEquals(List.of("Breakthrough Flight: OFF", "Personal changes are disabled by the server"), source.feedback);
        assertFalse(PlayerSetting.get(world.player));
    }

    @Test void serverSwitchesNeedLevelTwoAndAreSaved(@TempDir Path dir) throws Exception {
        Example world = new Example(dir);
        // At level 1 the level-two subcommands are not run at all: Brigadier throws
        // CommandSyntaxException.
        world.player.permissionLevel = 1;
        CommandSourceStack user = world.player.createCommandSourceStack();
        assertThrows(CommandSyntaxException.class, () -> world.commands.execute("breakthrough global off", user));
        assertThrows(CommandSyntaxException.class, () -> world.commands.execute("breakthrough reload", user));
        world.player.permissionLevel = 2;
        CommandSourceStack op = world.player.createCommandSourceStack();
        // Each subcommand maps to the line it must leave in dmzbreakthroughflight-server.toml;
        // Map.of gives no iteration order, but every entry sets a different key, so the end state
        // is the same in any order.
        Map<String, String> saved = Map.of("global off", "enabled = false", "searchflight off", "allowSearchFlight = false",
            "combatflight on", "allowCombatFlight = true", "requiresprint off", "requireSprint = false", "requireki off", "requireKiCharge = false",
            "drops on", "dropBrokenBlocks = true", "particles off", "showParticles = false", "sounds off", "playBreakSounds = false",
            "minspeed 2.5", "minimumFlightSpeed = 2.5", "width 5", "tunnelWidth = 5");
        for (var command : saved.entrySet()) {
            assertEquals(1, world.commands.execute("breakthrough " + command.getKey(), op));
            assertTrue(Files.readString(dir.resolve("dmzbreakthroughflight-server.toml")).contains(command.getValue()), command.getKey());
        }
        // height is checked through FlightConfig.HEIGHT rather than the file.
        assertEquals(1, world.commands.execute("breakthrough height 2", op));
        assertEquals(2, FlightConfig.HEIGHT.get());
        // After the map has run, search flight is off, combat flight on, sprint and ki charge no
        // longer required and the minimum speed 2.5, which gives this text; global off shows as
        // server false.
        assertEquals("Combat Flight + speed >= 2.5 blocks/tick", ClientState.requirement);
        assertFalse(ClientState.server);
        world.commands.execute("breakthrough searchflight on", op);
        assertEquals("Search OR Combat Flight + speed >= 2.5 blocks/tick", ClientState.requirement);
        world.commands.execute("breakthrough searchflight off", op);
        world.commands.execute("breakthrough combatflight off", op);
        assertEquals("No flight mode + speed >= 2.5 blocks/tick", ClientState.requirement);
        // The width argument is bounded at 7, so 8 fails during parsing and the 5 set earlier is
        // kept.
        CommandSyntaxException range = assertThrows(CommandSyntaxException.class, () -> world.commands.execute("breakthrough width 8", op));
        assertEquals("Integer must not be more than 7, found 8", range.getMessage());
        assertEquals(5, FlightConfig.WIDTH.get());
    }
}
