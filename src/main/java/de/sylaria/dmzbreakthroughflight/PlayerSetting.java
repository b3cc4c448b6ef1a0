/*
 * Stores whether a player has breakthrough flight on, in the PlayerPersisted compound of the
 * player's persistent data, falling back to the config default when unset.
 */
package de.sylaria.dmzbreakthroughflight;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

public final class PlayerSetting {
    private static final String KEY = "dmzbreakthroughflight_enabled";

    public static boolean get(Player player) {
        CompoundTag persisted = player.getPersistentData().m_128469_("PlayerPersisted");
        return persisted.m_128441_(KEY) ? persisted.m_128471_(KEY) : FlightConfig.DEFAULT.get();
    }

    public static void set(Player player, boolean value) {
        CompoundTag persisted = player.getPersistentData().m_128469_("PlayerPersisted");
        persisted.m_128379_(KEY, value);
        // Written back because the compound read above may be a new one not yet attached.
        player.getPersistentData().m_128365_("PlayerPersisted", persisted);
    }

    /**
     * Persists the current value, so a player still on the default gets it stored.
     */
    public static void initialize(Player player) {
        set(player, get(player));
    }
}
