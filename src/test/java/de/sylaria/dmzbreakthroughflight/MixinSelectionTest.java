/*
 * Checks which mixins FlightMixinPlugin applies: the compat.dmz22 hooks for a DragonMineZ build
 * whose GrantWishC2S has an int dragonEntityId field and the older hooks otherwise, an error when
 * DragonMineZ is absent, and the hooks for other mods only once those mods are loaded. A second
 * test keeps the mixin JSON in step with the classes in the mixin package.
 */
package de.sylaria.dmzbreakthroughflight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.sylaria.dmzbreakthroughflight.mixin.DmzGeneration;
import de.sylaria.dmzbreakthroughflight.mixin.FlightMixinPlugin;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;

import net.minecraftforge.fml.loading.LoadingModList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;

class MixinSelectionTest {
    static final String MIXINS = "de.sylaria.dmzbreakthroughflight.mixin.";

    /** A DragonMineZ folder whose GrantWishC2S has the int field dragonEntityId or not. */
    static Path dragonMineZ(Path dir, boolean modern) throws Exception {
        // The generated class has one field and no methods, so ClassWriter needs no computed
        // frames or sizes.
        ClassWriter w = new ClassWriter(0);
        w.visit(Opcodes.V17, Opcodes.ACC_PUBLIC, "com/dragonminez/common/network/C2S/GrantWishC2S", null, "java/lang/Object", null);
        w.visitField(Opcodes.ACC_PRIVATE, modern ? "dragonEntityId" : "wish", "I", null, null).visitEnd();
        Path file = dir.resolve("com/dragonminez/common/network/C2S/GrantWishC2S.class");
        Files.createDirectories(file.getParent());
        Files.write(file, w.toByteArray());
        return dir;
    }

    /**
     * DmzGeneration caches its answer in the static field modern; clearing it makes each call look
     * again at the folder now mapped to dragonminez.
     */
    static boolean applies(String mixin) throws Exception {
        Field cached = DmzGeneration.class.getDeclaredField("modern");
        cached.setAccessible(true);
        cached.set(null, null);
        return new FlightMixinPlugin().shouldApplyMixin("target", MIXINS + mixin);
    }

    @Test void pluginPicksTheHooksOfTheDragonMineZBuild(@TempDir Path modern, @TempDir Path legacy) throws Exception {
        LoadingModList mods = LoadingModList.get();
        mods.put("dragonminez", dragonMineZ(modern, true));
        // Modern build: dmz22 hooks in and SearchGroundExitMixin out; the legacy build below is
        // the reverse, and BlockDropsMixin applies to both.
        assertTrue(applies("compat.dmz22.FlightCharge22Mixin"));
        assertFalse(applies("SearchGroundExitMixin"));
        mods.put("dragonminez", dragonMineZ(legacy, false));
        assertFalse(applies("compat.dmz22.ServerCharge22Mixin"));
        assertTrue(applies("SearchGroundExitMixin"));
        assertTrue(applies("BlockDropsMixin"));
        mods.put("dragonminez", null);
        // With null mapped to dragonminez the check throws instead of answering.
        assertEquals("DragonMineZ is required", assertThrows(IllegalStateException.class, () -> applies("compat.dmz22.InputCharge22Mixin")).getMessage());

        // CharacterSnapshotMixin needs dmzcharacterslots; getMixins adds FallingTreeGuard and
        // VeinMiningGuard, in that order, once fallingtree and veinmining are loaded.
        assertFalse(applies("CharacterSnapshotMixin"));
        assertEquals(List.of(), new FlightMixinPlugin().getMixins());
        mods.put("dmzcharacterslots", legacy);
        mods.put("fallingtree", legacy);
        mods.put("veinmining", legacy);
        assertTrue(applies("CharacterSnapshotMixin"));
        assertEquals(List.of("FallingTreeGuard", "VeinMiningGuard"), new FlightMixinPlugin().getMixins());
    }

    @Test void mixinConfigListsEveryOtherMixin() throws Exception {
        // Paths are relative to the working directory, so the test has to run from the project
        // root.
        JsonObject config = new JsonParser().parse(Files.readString(Path.of("src/main/resources/dmzbreakthroughflight.mixins.json"))).getAsJsonObject();
        assertEquals(MIXINS + "FlightMixinPlugin", config.get("plugin").getAsString());
        Set<String> listed = new TreeSet<>();
        for (String side : new String[] {"mixins", "client"}) for (JsonElement e : config.getAsJsonArray(side)) listed.add(e.getAsString());
        Path root = Path.of("src/main/java/de/sylaria/dmzbreakthroughflight/mixin");
        Set<String> classes = new TreeSet<>();
        try (Stream<Path> files = Files.walk(root)) {
            // Class names come from paths under the mixin folder, with subfolders turned into
            // dots; the plugin, DmzGeneration and the two guards are left out, and the two JSON
            // arrays together must match the rest exactly.
            files.filter(p -> p.toString().endsWith(".java")).map(p -> root.relativize(p).toString().replace(".java", "").replace('/', '.'))
                .filter(c -> !Set.of("FlightMixinPlugin", "DmzGeneration", "FallingTreeGuard", "VeinMiningGuard").contains(c)).forEach(classes::add);
        }
        assertEquals(classes, listed);
    }
}
