// Stand-in for Forge's ModLoadingContext: the mod being constructed, whose configs it hands to the ConfigTracker.
package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext(); private String modId;
    public static ModLoadingContext get() { return INSTANCE; }
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        ConfigTracker.INSTANCE.trackConfig(new ModConfig(type, spec, modId, FMLJavaModLoadingContext.get().getModEventBus()));
    }
    /** Forge's part in starting a mod: the context takes the @Mod's id and a new mod bus, then the mod is constructed. */
    public static <T> T construct(Class<T> mod) throws ReflectiveOperationException {
        INSTANCE.modId = mod.getAnnotation(Mod.class).value(); FMLJavaModLoadingContext.get().bus = new IEventBus();
        return mod.getConstructor().newInstance();
    }
}
