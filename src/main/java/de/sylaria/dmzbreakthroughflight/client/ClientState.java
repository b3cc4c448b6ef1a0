/*
 * Static client copy of the flight flags and requirement text the server last sent, read by the
 * radial menu, ground permission and charge checks.
 */
package de.sylaria.dmzbreakthroughflight.client;

import de.sylaria.dmzbreakthroughflight.FlightNetwork;

public final class ClientState {

    public static boolean personal = true;

    public static boolean server = false;

    public static boolean toggle = false;

    public static String requirement = "Waiting for server";

    public static void apply(FlightNetwork.State state) {
        // Clearing first means a newly received state never inherits an earlier ground permission.
        GroundPermission.clear();

        personal = state.personal();

        server = state.server();

        toggle = state.toggle();

        requirement = state.requirement();
    }
}
