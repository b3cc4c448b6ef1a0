/*
 * Checks the server config's load and reload through the breakthrough reload command. With
 * FlightEvents on the Forge bus and a RegisterCommandsEvent posted, the command fails before any
 * world exists. Once a world is built over a temporary directory, edits to the written TOML file
 * take effect when the command runs again.
 */
package de.sylaria.dmzbreakthroughflight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.CommandDispatcher;

import de.sylaria.dmzbreakthroughflight.client.ClientState;

import example.Example;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    @Test void serverConfigLoadsAndReloadsCorrected(@TempDir Path dir) throws Exception {
        CommandDispatcher<CommandSourceStack> early = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.register(FlightEvents.class);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(early));
        CommandSourceStack console = new CommandSourceStack(null, new MinecraftServer(), 4);
        // The console source has permission 4 and no player; a result of 0 means the command ran
        // but reported that no config is loaded.
        assertEquals(0, early.execute("breakthrough reload", console));
        assertEquals(List.of("Server file config is not loaded"), console.feedback);

        Example world = new Example(dir);
        Path file = dir.resolve("dmzbreakthroughflight-server.toml");
        String text = Files.readString(file);
        // Building the world writes the default config file, which holds a width of 3.
        assertTrue(text.contains("tunnelWidth = 3"), text);
        Files.writeString(file, text.replace("tunnelWidth = 3", "tunnelWidth = 12").replace("requireSprint = true", "requireSprint = false"));
        CommandSourceStack source = world.player.createCommandSourceStack();
        assertEquals(1, world.commands.execute("breakthrough reload", source));
        assertEquals(List.of("Breakthrough server config reloaded"), source.feedback);
        // The 12 written to the file reads back as 7, so the reload corrects out-of-range values
        // instead of keeping them.
        assertEquals(7, FlightConfig.WIDTH.get());
        assertEquals("Search Flight + Ki Charge", ClientState.requirement);
    }
}
