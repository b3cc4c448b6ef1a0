/*
 * Lets flight continue on contact with the ground when GroundPermission permits it, by rewriting
 * the ground check inside handleFlightMovement.
 */
package de.sylaria.dmzbreakthroughflight.mixin.compat.dmz22;

import com.dragonminez.client.events.FlySkillEvent;

import de.sylaria.dmzbreakthroughflight.client.GroundPermission;

import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = FlySkillEvent.class, remap = false)
public abstract class SearchGroundExit22Mixin {

    @Redirect(method = "handleFlightMovement(Lnet/minecraft/client/player/LocalPlayer;IIZ)V",
              at = @At(value = "INVOKE",
                       target = "Lnet/minecraft/client/player/LocalPlayer;onGround()Z",
                       remap = true),
              require = 1, allow = 1)
    private static boolean breakthroughLanding(LocalPlayer player) {
        // Standing on ground counts only if keepsFlight returns false for this player; in the air
        // the result is false and keepsFlight is not called, due to short-circuiting.
        return player.m_20096_() && !GroundPermission.keepsFlight(player);
    }
}
