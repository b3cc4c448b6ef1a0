// Stand-in for Forge's ModConfig: a mod's spec, its type and file name, and the config data bound to it.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;

public class ModConfig {
    public enum Type { COMMON, CLIENT, SERVER }
    private final Type type; private final ForgeConfigSpec spec; private final String fileName; final IEventBus modBus; private CommentedConfig data;
    public ModConfig(Type type, ForgeConfigSpec spec, String modId, IEventBus modBus) {
        this.type = type; this.spec = spec; this.modBus = modBus; fileName = modId + "-" + type.name().toLowerCase() + ".toml";
    }
    public Type getType() { return type; }
    public ForgeConfigSpec getSpec() { return spec; }
    public String getFileName() { return fileName; }
    public CommentedConfig getConfigData() { return data; }
    void setConfigData(CommentedConfig data) { this.data = data; spec.setConfig(data); }
}
