/*
 * Exercises the packets between client and server: IntentInput sends the held keys when they
 * change or the client rejoins and otherwise on every third tick, GroundIntent reads a raw input
 * mask, the radial toggle and the Toggle packet are refused while toggling is locked, a State
 * packet sets each ClientState field, and FlightMenu puts a toggle and a status line beside
 * DragonMineZ's flight node.
 */
package de.sylaria.dmzbreakthroughflight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dragonminez.client.gui.radial.RadialNode;
import com.dragonminez.client.gui.radial.nodes.MovementNode;

import de.sylaria.dmzbreakthroughflight.client.ClientState;
import de.sylaria.dmzbreakthroughflight.client.FlightMenu;

import example.Example;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PacketsTest {
    @Test void intentInputSendsOnChangeThenEveryThirdTick(@TempDir Path dir) throws Exception {
        Example world = new Example(dir);
        ServerPlayer player = world.player;
        Minecraft mc = Minecraft.m_91087_();
        world.hold(true);
        mc.tick();
        assertTrue(GroundIntent.sweepIntent(player));
        // reset clears the server's intent so each later assertion sees only what the following
        // ticks send.
        GroundIntent.reset(player);
        mc.tick();
        mc.tick();
        // Two quiet ticks after a send bring nothing new; the third tick sends again.
        assertFalse(GroundIntent.sweepIntent(player));
        mc.tick();
        assertTrue(GroundIntent.sweepIntent(player));
        GroundIntent.reset(player);
        // Pressing f_92089_ as well changes the held set, so the very next tick sends.
        mc.f_91066_.f_92089_.setDown(true);
        mc.tick();
        assertTrue(GroundIntent.sweepIntent(player));
        GroundIntent.reset(player);
        // After disconnecting and joining again the first tick sends, whatever was sent before.
        mc.disconnect();
        mc.tick();
        mc.join(player);
        mc.tick();
        assertTrue(GroundIntent.sweepIntent(player));

        GroundIntent.reset(player);
        // GroundIntent.input takes the raw mask: 0x1C0 gives no sweep intent, 0xC0 does.
        GroundIntent.input(player, 0x1C0);
        assertFalse(GroundIntent.sweepIntent(player));
        GroundIntent.input(player, 0xC0);
        assertTrue(GroundIntent.sweepIntent(player));
    }

    @Test void radialToggleAndStateRoundTrip(@TempDir Path dir) throws Exception {
        Example world = new Example(dir);
        ServerPlayer player = world.player;
        FlightMenu.Toggle toggle = new FlightMenu.Toggle();
        // Selecting the toggle turns the personal setting off and changes its label.
        toggle.onSelect(world.stats);
        assertFalse(PlayerSetting.get(player));
        assertEquals("Breakthrough Flight: OFF", toggle.label(world.stats).getString());

        FlightConfig.TOGGLE.set(false);
        // The synced lock stays on the client after the server lifts it, so the next select is
        // refused and the setting stays off.
        FlightNetwork.sync(player);
        FlightConfig.TOGGLE.set(true);
        toggle.onSelect(world.stats);
        assertFalse(PlayerSetting.get(player));
        FlightConfig.TOGGLE.set(false);
        // A Toggle packet sent straight to the server is refused as well while the server lock is
        // on.
        FlightNetwork.CHANNEL.sendToServer(new FlightNetwork.Toggle(true));
        assertFalse(PlayerSetting.get(player));

        // The State fields arrive as personal, server, toggle and requirement.
        FlightNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new FlightNetwork.State(false, true, true, "Custom"));
        assertFalse(ClientState.personal);
        assertTrue(ClientState.server);
        assertTrue(ClientState.toggle);
        assertEquals("Custom", ClientState.requirement);
    }

    @Test void flightMenuWrapsTheFlightNode(@TempDir Path dir) throws Exception {
        Example world = new Example(dir);
        // DragonMineZ's first movement child is its flight node; FlightMenu keeps that very object
        // first, then its toggle, then a status line that cannot be selected.
        RadialNode flight = new MovementNode().children(world.stats).get(0);
        List<RadialNode> children = new FlightMenu(flight).children(world.stats);
        assertEquals(3, children.size());
        assertSame(flight, children.get(0));
        assertInstanceOf(FlightMenu.Toggle.class, children.get(1));
        assertEquals("Server: Enabled | Search Flight + Sprint + Ki Charge", children.get(2).label(world.stats).getString());
        assertFalse(children.get(2).interactive(world.stats));
    }
}
