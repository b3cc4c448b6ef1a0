// Stand-in for Forge's ModFile: resolves paths inside the mod's folder or jar.
package net.minecraftforge.fml.loading.moddiscovery;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;

public final class ModFile {
    private final Path path;
    public ModFile(Path path) { this.path = path; }
    public Path findResource(String name) {
        if (Files.isDirectory(path)) return path.resolve(name);
        try { return FileSystems.newFileSystem(path).getPath(name); } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
