/*
 * Decides once which DragonMineZ generation is installed, so mixin code can choose between 2.2 and
 * 2.1.3 legacy hooks. It reads GrantWishC2S's class file from the mod file without loading it and
 * treats an int field named dragonEntityId as 2.2. The answer is cached in a static field. A
 * missing mod or an unreadable class throws IllegalStateException instead of guessing.
 */
package de.sylaria.dmzbreakthroughflight.mixin;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.slf4j.LoggerFactory;

public final class DmzGeneration {

    /**
     * Boxed so that null can mean "not yet checked"; after the first successful call it holds the
     * answer.
     */
    private static Boolean modern;

    public static boolean modern() {

        if (modern != null) {
            return modern;
        }

        ModFileInfo mod =
                FMLLoader.getLoadingModList()
                        .getModFileById(
                                "dragonminez"
                        );

        if (mod == null) {
            throw new IllegalStateException(
                    "DragonMineZ is required"
            );
        }

        // Any IOException while opening or reading the class ends in the catch below.
        try (
                InputStream in =
                        Files.newInputStream(
                                mod.getFile().findResource(
                                        "com/dragonminez/common/network/C2S/GrantWishC2S.class"
                                )
                        )
        ) {
            ClassNode node =
                    new ClassNode();

            // SKIP_CODE parses only the class structure, which is all the field check needs.
            new ClassReader(in)
                    .accept(
                            node,
                            ClassReader.SKIP_CODE
                    );

            // "I" is the JVM descriptor for int, so a dragonEntityId field of any other type still
            // counts as legacy.
            modern =
                    node.fields.stream()
                            .anyMatch(field ->
                                    field.name.equals(
                                            "dragonEntityId"
                                    )
                                            && field.desc.equals(
                                            "I"
                                    )
                            );

            LoggerFactory
                    .getLogger(
                            "dmzbreakthroughflight"
                    )
                    .info(
                            "DragonMineZ bytecode selected {} hooks",
                            modern
                                    ? "2.2"
                                    : "2.1.3 legacy"
                    );

            return modern;

        } catch (IOException e) {
            throw new IllegalStateException(
                    "Cannot inspect DragonMineZ packet generation",
                    e
            );
        }
    }
}
