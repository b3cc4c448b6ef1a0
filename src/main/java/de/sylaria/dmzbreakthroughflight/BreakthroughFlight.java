/*
 * Mod entry point: its constructor registers the server config spec, listens for config-load
 * events on the mod bus and registers the network messages.
 */
package de.sylaria.dmzbreakthroughflight;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(BreakthroughFlight.ID) public final class BreakthroughFlight {
    public static final String ID="dmzbreakthroughflight";
    public BreakthroughFlight(){ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER,FlightConfig.SPEC);FMLJavaModLoadingContext.get().getModEventBus().addListener(this::config);FlightNetwork.register();}
    /**
     * Keeps only the config built from FlightConfig.SPEC, because FlightConfig.reload needs it to
     * reach the backing file.
     */
    private void config(ModConfigEvent e){if(e.getConfig().getSpec()==FlightConfig.SPEC)FlightConfig.loaded=e.getConfig();}
}
