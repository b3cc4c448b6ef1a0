/*
 * Radial menu category that wraps the host mod's existing flight node and adds two entries: a
 * toggle for the player's breakthrough flight and a read-only status line. Both entries only read
 * ClientState. The toggle asks the server to flip the setting but does not change ClientState
 * itself, so the label follows whatever state the server sends back.
 */
package de.sylaria.dmzbreakthroughflight.client;

import com.dragonminez.client.gui.radial.AbstractRadialNode;
import com.dragonminez.client.gui.radial.RadialNode;
import com.dragonminez.client.gui.radial.nodes.CategoryNode;
import com.dragonminez.common.stats.StatsData;

import de.sylaria.dmzbreakthroughflight.FlightNetwork;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public final class FlightMenu extends CategoryNode {

    /**
     * The node this category replaced, kept as its first child so the host mod's own flight entry
     * stays reachable.
     */
    private final RadialNode original;

    public FlightMenu(RadialNode original) {
        super(
                Component.m_237113_("Flight"),
                new ResourceLocation(
                        "dragonminez",
                        "textures/gui/radial/fly.png"
                )
        );

        this.original = original;
    }

    @Override
    protected List<RadialNode> buildChildren(StatsData stats) {
        // Toggle and Info are created fresh each time the children are built. They hold no state
        // of their own, so rebuilding loses nothing.
        return List.of(
                this.original,
                new Toggle(),
                new Info()
        );
    }

    public static final class Toggle extends AbstractRadialNode {

        @Override
        public Component label(StatsData stats) {
            return Component.m_237113_(
                    "Breakthrough Flight: "
                            + (ClientState.personal
                            ? "ON"
                            : "OFF")
            );
        }

        @Override
        public ResourceLocation icon(StatsData stats) {
            return icon("fly");
        }

        @Override
        public boolean active(StatsData stats) {
            return ClientState.personal;
        }

        @Override
        public boolean interactive(StatsData stats) {
            return ClientState.toggle;
        }

        @Override
        public void onSelect(StatsData stats) {
            // This guards the select path as well as interactive(), so selecting while the server
            // disallows toggling sends nothing.
            if (!ClientState.toggle) {
                return;
            }

            // Requests the opposite of the current personal setting, so with the label showing OFF
            // this sends Toggle(true).
            FlightNetwork.CHANNEL.sendToServer(
                    new FlightNetwork.Toggle(
                            !ClientState.personal
                    )
            );
        }

        @Override
        public String orderKey() {
            return "dmzbreakthroughflight:toggle";
        }
    }

    /**
     * Status line combining the server switch and the requirement text. Before any state arrives
     * it reads "Server: Disabled | Waiting for server", from ClientState's initial values.
     */
    private static final class Info extends AbstractRadialNode {

        @Override
        public Component label(StatsData stats) {
            return Component.m_237113_(
                    "Server: "
                            + (ClientState.server
                            ? "Enabled"
                            : "Disabled")
                            + " | "
                            + ClientState.requirement
            );
        }

        @Override
        public ResourceLocation icon(StatsData stats) {
            return icon("fly");
        }

        @Override
        public boolean interactive(StatsData stats) {
            return false;
        }
    }
}
