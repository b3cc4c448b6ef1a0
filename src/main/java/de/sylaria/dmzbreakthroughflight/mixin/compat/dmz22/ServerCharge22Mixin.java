/*
 * Loosens the server tick movement restriction by rewriting the boolean in local slot 28 of an
 * onPlayerTick lambda just before its isFiringKiAttack call.
 */
package de.sylaria.dmzbreakthroughflight.mixin.compat.dmz22;

import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.techniques.TechniqueDispatcher;
import com.dragonminez.server.events.players.TickHandler;

import de.sylaria.dmzbreakthroughflight.GroundIntent;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(value = TickHandler.class, remap = false)
public abstract class ServerCharge22Mixin {

    @ModifyVariable(method = "lambda$onPlayerTick$1",
                    at = @At(value = "INVOKE",
                             target = "Lcom/dragonminez/common/stats/techniques/TechniqueDispatcher"
                                     + ";isFiringKiAttack(Lnet/minecraft/world/entity/player/Player;)Z"),
                    index = 28, require = 1, allow = 1)
    private static boolean breakthrough22$movementRestriction(boolean restricted,
            ServerPlayer player, int tick, UUID id, StatsData data) {
        // Stays true only if already restricted and either the player shows no sweep intent or the
        // ki attack restricts movement; for example, restricted true, sweep intent true and a
        // non-restricting attack give false.
        return restricted && (!GroundIntent.sweepIntent(player)
                || TechniqueDispatcher.isMovementRestrictedKiAttack(player, data));
    }
}
