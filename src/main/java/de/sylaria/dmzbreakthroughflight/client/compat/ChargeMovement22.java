/*
 * Decides on the client whether the 2.2 charge-movement path may proceed. It requires a local
 * player, the server switch on, and a policy from GroundPolicy22Accessor. FlightService.intent
 * must also agree, given the player's personal setting and bits 64 and 128 of IntentInput.flags.
 * Any null or false condition yields false before intent is evaluated.
 */
package de.sylaria.dmzbreakthroughflight.client.compat;

import de.sylaria.dmzbreakthroughflight.FlightRules;
import de.sylaria.dmzbreakthroughflight.FlightService;
import de.sylaria.dmzbreakthroughflight.client.ClientState;
import de.sylaria.dmzbreakthroughflight.client.IntentInput;
import de.sylaria.dmzbreakthroughflight.mixin.compat.dmz22.GroundPolicy22Accessor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

public final class ChargeMovement22 {

    public static boolean allowed() {

        LocalPlayer player =
                Minecraft.m_91087_().f_91074_;

        FlightRules.Policy policy =
                GroundPolicy22Accessor.breakthrough22$policy();

        int flags =
                IntentInput.flags();

        return player != null
                && ClientState.server
                && policy != null
                && FlightService.intent(
                player,
                ClientState.personal,
                policy,
                (flags & 64) != 0,
                (flags & 128) != 0
        );
    }
}
