/*
 * Samples movement-related keys each client tick and reports them to the server as a bit mask
 * inside FlightNetwork.Input. A packet goes out whenever the mask changes, and otherwise every
 * third tick, so the server keeps a fresh view of held keys even while nothing changes. flags is
 * also called directly by client checks that need the same mask.
 */
package de.sylaria.dmzbreakthroughflight.client;

import com.dragonminez.client.util.KeyBinds;

import de.sylaria.dmzbreakthroughflight.FlightNetwork;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
        modid = "dmzbreakthroughflight",
        value = Dist.CLIENT
)
public final class IntentInput {

    /**
     * Last mask sent. -1 never equals a real mask (0 to 255), so the first connected tick always
     * sends.
     */
    private static int previous = -1;

    /**
     * Ticks since the last send while the mask has stayed the same.
     */
    private static int ticks;

    /**
     * Packs held keys into bits: 1 to 32 for six option keys, 64 for sprint (f_92091_), 128 for
     * KI_CHARGE. Returns 0 when f_91074_ is null or f_91080_ is set, so nothing counts as held at
     * those times.
     */
    public static int flags() {
        Minecraft mc = Minecraft.m_91087_();

        if (
                mc.f_91074_ == null
                        || mc.f_91080_ != null
        ) {
            return 0;
        }

        Options options = mc.f_91066_;

        return
                (
                        options.f_92085_.m_90857_()
                                ? 1
                                : 0
                )
                        | (
                        options.f_92087_.m_90857_()
                                ? 2
                                : 0
                )
                        | (
                        options.f_92086_.m_90857_()
                                ? 4
                                : 0
                )
                        | (
                        options.f_92088_.m_90857_()
                                ? 8
                                : 0
                )
                        | (
                        options.f_92089_.m_90857_()
                                ? 16
                                : 0
                )
                        | (
                        options.f_92090_.m_90857_()
                                ? 32
                                : 0
                )
                        | (
                        options.f_92091_.m_90857_()
                                ? 64
                                : 0
                )
                        | (
                        KeyBinds.KI_CHARGE.m_90857_()
                                ? 128
                                : 0
                );
    }

    @SubscribeEvent
    public static void tick(
            TickEvent.ClientTickEvent event
    ) {
        // Only the END phase is handled, so each tick is counted once.
        if (
                event.phase != TickEvent.Phase.END
        ) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();

        // Without a player or a connection nothing is sent. Resetting both fields makes the first
        // tick after reconnecting send at once.
        if (
                mc.f_91074_ == null
                        || mc.m_91403_() == null
        ) {
            previous = -1;

            ticks = 0;

            return;
        }

        int current = flags();

        // The || short-circuits, so ticks only advances on unchanged ticks. With a steady mask it
        // reaches 3 on the third tick after a send, giving sends at ticks 0, 3, 6 and so on.
        if (
                current != previous
                        || ++ticks >= 3
        ) {
            FlightNetwork.CHANNEL.sendToServer(
                    new FlightNetwork.Input(current)
            );

            previous = current;

            ticks = 0;
        }
    }
}
