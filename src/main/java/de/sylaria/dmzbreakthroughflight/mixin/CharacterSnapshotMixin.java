/*
 * Hooks a restore method of another mod's snapshot service. Flight state is reset before a
 * character snapshot is restored. Afterwards, the flight key under PlayerPersisted is made to
 * match the snapshot and is sent to the client.
 */
package de.sylaria.dmzbreakthroughflight.mixin;

import de.sylaria.dmzbreakthroughflight.FlightNetwork;
import de.sylaria.dmzbreakthroughflight.FlightService;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "com.inmopx.dmzcharacterslots.snapshot.PlayerSnapshotService", remap = false)
public abstract class CharacterSnapshotMixin {
    @Inject(method = "restore", at = @At("HEAD"), require = 1)
    private static void before(ServerPlayer player, CompoundTag snapshot, CallbackInfo ci) {
        FlightService.reset(player);
    }

    /**
     * Runs on return, after the restore has written its data, so the key set here is not
     * overwritten by it.
     */
    @Inject(method = "restore", at = @At("RETURN"), require = 1)
    private static void after(ServerPlayer player, CompoundTag snapshot, CallbackInfo ci) {
        String key = "dmzbreakthroughflight_enabled";
        CompoundTag saved = snapshot.m_128469_("ForgeData").m_128469_("PlayerPersisted");
        CompoundTag persisted = player.getPersistentData().m_128469_("PlayerPersisted");
        if (saved.m_128441_(key)) {
            persisted.m_128365_(key, saved.m_128423_(key).m_6426_());
        } else {
            persisted.m_128473_(key);
        }
        player.getPersistentData().m_128365_("PlayerPersisted", persisted);
        // Syncs only once the persisted data is final, so the client gets the restored value.
        FlightNetwork.sync(player);
    }
}
