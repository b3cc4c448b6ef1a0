package de.sylaria.dmzbreakthroughflight.mixin;

import de.sylaria.dmzbreakthroughflight.BreakContext;

import net.minecraftforge.event.level.BlockEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Skips veinmining's break handler while a break context of this mod is active;
// pseudo keeps the veinmining jar optional.
@Pseudo
@Mixin(targets = "com.illusivesoulworks.veinmining.common.ForgeCommonEventsListener",
       remap = false)
public abstract class VeinMiningGuard {

    @Inject(method = {"blockBreak"}, at = @At("HEAD"), cancellable = true,
            require = 1)
    private void stopAutomaticMining(BlockEvent.BreakEvent event,
                                     CallbackInfo ci) {
        if (BreakContext.active()) ci.cancel();
    }
}
