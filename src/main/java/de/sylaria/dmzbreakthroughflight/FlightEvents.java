/*
 * Forge event hooks that wire the mod into the server: every tick drives FlightService for each
 * online player, and player lifecycle events reset per-player flight state and resend the client
 * sync.
 */
package de.sylaria.dmzbreakthroughflight;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid=BreakthroughFlight.ID) public final class FlightEvents {
    /**
     * Runs once per tick, in the END phase only.
     */
    @SubscribeEvent public static void tick(TickEvent.ServerTickEvent e){if(e.phase==TickEvent.Phase.END)for(var p:e.getServer().m_6846_().m_11314_())FlightService.tick(p);}
    /**
     * The personal setting is initialized before sync, so the first State packet carries it.
     */
    @SubscribeEvent public static void login(PlayerEvent.PlayerLoggedInEvent e){if(e.getEntity() instanceof ServerPlayer p){PlayerSetting.initialize(p);FlightService.reset(p);FlightNetwork.sync(p);}}
    /**
     * Clone replaces the player entity, so the personal choice is copied from the old entity.
     */
    @SubscribeEvent public static void clone(PlayerEvent.Clone e){PlayerSetting.set(e.getEntity(),PlayerSetting.get(e.getOriginal()));}
    @SubscribeEvent public static void respawn(PlayerEvent.PlayerRespawnEvent e){if(e.getEntity() instanceof ServerPlayer p){FlightService.reset(p);FlightNetwork.sync(p);}}
    @SubscribeEvent public static void dimension(PlayerEvent.PlayerChangedDimensionEvent e){if(e.getEntity() instanceof ServerPlayer p){FlightService.reset(p);FlightNetwork.sync(p);}}
    /**
     * No sync on logout, because the player is leaving.
     */
    @SubscribeEvent public static void logout(PlayerEvent.PlayerLoggedOutEvent e){if(e.getEntity() instanceof ServerPlayer p)FlightService.reset(p);}
    @SubscribeEvent public static void commands(RegisterCommandsEvent e){FlightCommands.register(e.getDispatcher());}
}
