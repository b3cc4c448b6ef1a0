// Stand-in for Minecraft's LocalPlayer.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    /**
     * Its level is null.
     */
    public LocalPlayer(UUID uuid) { super(uuid, null); }
}
