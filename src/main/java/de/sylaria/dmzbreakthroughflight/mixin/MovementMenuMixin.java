/*
 * Rewrites the host mod's Movement radial menu so its first child is wrapped in FlightMenu, which
 * keeps that child and adds the breakthrough entries. The returned list is copied into an
 * ArrayList before editing. An empty list throws instead of leaving the menu without the wrapper.
 */
package de.sylaria.dmzbreakthroughflight.mixin;

import com.dragonminez.client.gui.radial.RadialNode;
import com.dragonminez.client.gui.radial.nodes.MovementNode;
import com.dragonminez.common.stats.StatsData;

import de.sylaria.dmzbreakthroughflight.client.FlightMenu;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = MovementNode.class, remap = false)
public abstract class MovementMenuMixin {

    @Inject(
            method = "buildChildren",
            at = @At("RETURN"),
            cancellable = true,
            require = 1,
            allow = 1
    )
    private void flight(
            StatsData stats,
            CallbackInfoReturnable<List<RadialNode>> cir
    ) {
        ArrayList<RadialNode> nodes =
                new ArrayList<>(
                        cir.getReturnValue()
                );

        if (nodes.isEmpty()) {
            throw new IllegalStateException(
                    "DMZ Movement Flight node missing"
            );
        }

        // Index 0 is treated as the Flight node, as the exception text says. Whatever node sits
        // there becomes the FlightMenu's first child.
        nodes.set(
                0,
                new FlightMenu(
                        nodes.get(0)
                )
        );

        cir.setReturnValue(nodes);

        LoggerFactory
                .getLogger(
                        "BreakthroughFlight"
                )
                .debug(
                        "Movement/Flight/Breakthrough node installed"
                );
    }
}
