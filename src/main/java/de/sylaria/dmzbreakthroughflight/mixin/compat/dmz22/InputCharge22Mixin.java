/*
 * Rewrites the ki charging check inside one movement input lambda of ClientStatsEvents, so a
 * running charge stops restricting input while ChargeMovement22 allows movement.
 */
package de.sylaria.dmzbreakthroughflight.mixin.compat.dmz22;

import com.dragonminez.client.events.ClientStatsEvents;
import com.dragonminez.common.stats.character.Status;

import de.sylaria.dmzbreakthroughflight.client.compat.ChargeMovement22;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = ClientStatsEvents.class, remap = false)
public abstract class InputCharge22Mixin {

    @Redirect(method = "lambda$onMovementInput$6",
              at = @At(value = "INVOKE",
                       target = "Lcom/dragonminez/common/stats/character/Status;isChargingKi()Z"),
              require = 1, allow = 1)
    private static boolean breakthrough22$chargeRestriction(Status status) {
        // Charging with movement allowed yields false, so the lambda acts as if no charge were
        // running; not charging yields false without asking ChargeMovement22.
        return status.isChargingKi() && !ChargeMovement22.allowed();
    }
}
