/*
 * Holds the last ground-flight state the server sent and lets client flight code ask whether the
 * player may keep flying near the ground. keepsFlight needs both the server's active flag and a
 * local re-check of the same rule against the keys held right now. clear turns the server flag
 * off; it runs on logout and whenever ClientState applies a new state.
 */
package de.sylaria.dmzbreakthroughflight.client;

import de.sylaria.dmzbreakthroughflight.FlightNetwork;
import de.sylaria.dmzbreakthroughflight.FlightRules;
import de.sylaria.dmzbreakthroughflight.FlightService;

import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
        modid = "dmzbreakthroughflight",
        value = Dist.CLIENT
)
public final class GroundPermission {

    private static boolean active;

    private static double speed;

    private static int grace;

    private static boolean intent;

    private static FlightRules.Policy policy;

    public static void apply(
            FlightNetwork.Ground state
    ) {
        active = state.active();

        speed = state.speed();

        policy = state.policy();

        grace = state.grace();

        intent = state.intent();
    }

    public static void clear() {
        active = false;
    }

    @SubscribeEvent
    public static void logout(
            ClientPlayerNetworkEvent.LoggingOut event
    ) {
        clear();
    }

    public static boolean keepsFlight(
            LocalPlayer player
    ) {
        int flags = IntentInput.flags();

        // A null policy means no ground state has arrived yet, so the local check fails. Bits 64
        // and 128 are taken from the mask built by IntentInput.flags.
        boolean localIntent = policy != null
                && FlightService.groundProtection(
                player,
                ClientState.personal,
                policy,
                (flags & 64) != 0,
                (flags & 128) != 0
        );

        // Both halves must agree: a server grant alone is not enough once the held keys no longer
        // match the rule.
        return active && localIntent;
    }
}
