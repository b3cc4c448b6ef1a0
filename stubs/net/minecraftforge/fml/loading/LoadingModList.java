// Stand-in for Forge's LoadingModList: the mods present, by id.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;

public final class LoadingModList {
    private static final LoadingModList INSTANCE = new LoadingModList(); private final Map<String, ModFileInfo> mods = new HashMap<>();
    public static LoadingModList get() { return INSTANCE; }
    public ModFileInfo getModFileById(String id) { return mods.get(id); }
    /** Adds a mod whose jar or folder is at the path; null removes it. */
    public void put(String id, Path file) { if (file == null) mods.remove(id); else mods.put(id, new ModFileInfo(file)); }
}
