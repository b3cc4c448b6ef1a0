/*
 * Lets flight handling treat ki charging as no charge whenever ChargeMovement22 allows movement,
 * by rewriting the isChargingKi check in FlySkillEvent.
 */
package de.sylaria.dmzbreakthroughflight.mixin.compat.dmz22;

import com.dragonminez.client.events.FlySkillEvent;
import com.dragonminez.common.stats.character.Status;

import de.sylaria.dmzbreakthroughflight.client.compat.ChargeMovement22;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = FlySkillEvent.class, remap = false)
public abstract class FlightCharge22Mixin {

    /**
     * The method wildcard with require and allow of one makes loading fail unless exactly one
     * matching isChargingKi call exists in the whole class.
     */
    @Redirect(method = "*",
              at = @At(value = "INVOKE",
                       target = "Lcom/dragonminez/common/stats/character/Status;isChargingKi()Z"),
              require = 1, allow = 1)
    private static boolean breakthrough22$chargeRestriction(Status status) {
        return status.isChargingKi() && !ChargeMovement22.allowed();
    }
}
