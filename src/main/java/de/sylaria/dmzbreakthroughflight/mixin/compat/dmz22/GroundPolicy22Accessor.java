/*
 * Exposes the static policy field of GroundPermission to other code through a static accessor.
 */
package de.sylaria.dmzbreakthroughflight.mixin.compat.dmz22;

import de.sylaria.dmzbreakthroughflight.FlightRules;
import de.sylaria.dmzbreakthroughflight.client.GroundPermission;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = GroundPermission.class, remap = false)
public interface GroundPolicy22Accessor {

    @Accessor("policy")
    static FlightRules.Policy breakthrough22$policy() {
        // Mixin replaces this body, so the throw is reached only if the accessor was not applied.
        throw new AssertionError("Mixin not applied");
    }
}
