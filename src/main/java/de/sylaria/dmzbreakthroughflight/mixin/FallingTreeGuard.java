/*
 * Stops FallingTree's block-break listener while BreakContext is active, so breaks made under that
 * context never reach it. @Pseudo lets the mixin target a class that may not be present.
 */
package de.sylaria.dmzbreakthroughflight.mixin;

import de.sylaria.dmzbreakthroughflight.BreakContext;

import net.minecraftforge.event.level.BlockEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(
        targets =
                "fr.rakambda.fallingtree.forge.event.BlockBreakListener",
        remap = false
)
public abstract class FallingTreeGuard {

    @Inject(
            method = "onBlockBreakEvent",
            at = @At("HEAD"),
            cancellable = true,
            require = 1
    )
    private void stopAutomaticMining(
            BlockEvent.BreakEvent e,
            CallbackInfo ci
    ) {
        // Cancelling at HEAD skips the listener entirely; breaks outside the context pass through.
        if (BreakContext.active()) {
            ci.cancel();
        }
    }
}
