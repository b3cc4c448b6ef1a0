// Stand-in for Forge's ConfigTracker: opens the file of each registered config, binds it and tells the mod.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraftforge.fml.event.config.ModConfigEvent;

public class ConfigTracker {
    public static final ConfigTracker INSTANCE = new ConfigTracker();
    private final Map<String, ModConfig> configs = new LinkedHashMap<>();
    public void trackConfig(ModConfig config) { configs.put(config.getFileName(), config); }
    /** Written with the defaults when missing, corrected to the spec when present. */
    public void loadConfigs(ModConfig.Type type, Path dir) {
        for (ModConfig c : configs.values()) if (c.getType() == type) {
            try { Files.createDirectories(dir); } catch (IOException e) { throw new UncheckedIOException(e); }
            CommentedFileConfig file = CommentedFileConfig.builder(dir.resolve(c.getFileName())).sync().preserveInsertionOrder().build();
            file.load(); c.setConfigData(file); c.modBus.post(new ModConfigEvent.Loading(c));
        }
    }
}
