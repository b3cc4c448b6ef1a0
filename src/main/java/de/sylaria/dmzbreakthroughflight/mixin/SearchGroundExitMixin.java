/*
 * Lets GroundPermission decide, on the client, whether the host mod's handleFlightMovement runs
 * past the targeted write. require = 1 and allow = 1 make mixin application fail unless exactly
 * one injection point matches.
 */
package de.sylaria.dmzbreakthroughflight.mixin;

import com.dragonminez.client.events.FlySkillEvent;

import de.sylaria.dmzbreakthroughflight.client.GroundPermission;

import net.minecraft.client.player.LocalPlayer;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = FlySkillEvent.class, remap = false)
public abstract class SearchGroundExitMixin {

    /**
     * This targets the second static write (PUTSTATIC) to pendingFlightDisable.
     * Cancelling there skips that write and the rest of the method, which keeps the player flying.
     */
    @Inject(
            method = "handleFlightMovement",
            at = @At(
                    value = "FIELD",
                    target = "Lcom/dragonminez/client/events/FlySkillEvent;pendingFlightDisable:Z",
                    opcode = Opcodes.PUTSTATIC,
                    ordinal = 1
            ),
            cancellable = true,
            require = 1,
            allow = 1
    )
    private static void breakthroughLanding(
            LocalPlayer player,
            int flyLevel,
            boolean movementRestricted,
            CallbackInfo ci
    ) {
        // When keepsFlight is false the method continues as normal. It is true only with an active
        // server grant and a passing local check.
        if (GroundPermission.keepsFlight(player)) {
            ci.cancel();
        }
    }
}
