/*
 * Suppresses item drops from blocks while BreakContext reports an active break and the DROPS
 * config option is off. Both Block.popResource variants, the plain one and the face-directed one,
 * are cancelled at their start, so no item is spawned. require = 1 makes mixin application fail if
 * either target is not found.
 */
package de.sylaria.dmzbreakthroughflight.mixin;

import de.sylaria.dmzbreakthroughflight.BreakContext;
import de.sylaria.dmzbreakthroughflight.FlightConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Block.class)
public abstract class BlockDropsMixin {

    @Inject(
            method = "popResource(Lnet/minecraft/world/level/Level;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/item/ItemStack;)V",
            at = @At("HEAD"),
            cancellable = true,
            require = 1
    )
    private static void noDrops(
            Level level,
            BlockPos pos,
            ItemStack stack,
            CallbackInfo ci
    ) {
        // Cancelling at HEAD skips the whole spawn. With DROPS on, or outside a break, the method
        // runs unchanged.
        if (BreakContext.active() && !FlightConfig.DROPS.get()) {
            ci.cancel();
        }
    }

    @Inject(
            method = "popResourceFromFace",
            at = @At("HEAD"),
            cancellable = true,
            require = 1
    )
    private static void noFaceDrops(
            Level level,
            BlockPos pos,
            Direction direction,
            ItemStack stack,
            CallbackInfo ci
    ) {
        // Uses the same condition as the plain path, so drops from both variants follow one
        // setting.
        if (BreakContext.active() && !FlightConfig.DROPS.get()) {
            ci.cancel();
        }
    }
}
