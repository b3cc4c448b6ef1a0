// Stand-in for Forge's PlayerEvent and the player lifecycle events.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class PlayerEvent extends Event {
    private final Player player;
    public PlayerEvent(Player player) { this.player = player; }
    public Player getEntity() { return player; }
    public static class PlayerLoggedInEvent extends PlayerEvent { public PlayerLoggedInEvent(Player p) { super(p); } }
    public static class PlayerLoggedOutEvent extends PlayerEvent { public PlayerLoggedOutEvent(Player p) { super(p); } }
    public static class PlayerRespawnEvent extends PlayerEvent { public PlayerRespawnEvent(Player p) { super(p); } }
    /**
     * Forge's event also gives the dimensions left and entered.
     */
    public static class PlayerChangedDimensionEvent extends PlayerEvent { public PlayerChangedDimensionEvent(Player p) { super(p); } }
    /**
     * Forge's Clone also tells whether the player died.
     */
    public static class Clone extends PlayerEvent {
        private final Player original;
        public Clone(Player player, Player original) { super(player); this.original = original; }
        public Player getOriginal() { return original; }
    }
}
