/*
 * Mixin config plugin that decides for each mixin whether it applies, based on which mods are
 * loaded and on DmzGeneration.modern(). It adds extra mixins when matching mods are present, and
 * logs on load and after each mixin is applied.
 */
package de.sylaria.dmzbreakthroughflight.mixin;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraftforge.fml.loading.LoadingModList;

import org.objectweb.asm.tree.ClassNode;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

public final class FlightMixinPlugin implements IMixinConfigPlugin {
    @Override public void onLoad(String mixinPackage) {
        LoggerFactory.getLogger("BreakthroughFlight").info("Breakthrough Flight mixin configuration loaded");
    }
    @Override public String getRefMapperConfig() { return null; }
    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        // Checks run in order and the first matching rule decides; any mixin that no rule names is
        // applied.
        if (mixinClassName.endsWith(".CharacterSnapshotMixin")) {
            return LoadingModList.get().getModFileById("dmzcharacterslots") != null;
        }
        // Mixins in the compat.dmz22 package and SearchGroundExitMixin never apply together: the
        // first apply when DmzGeneration.modern() is true, the second when it is false.
        if (mixinClassName.contains(".compat.dmz22.")) {
            return DmzGeneration.modern();
        }
        if (mixinClassName.endsWith(".SearchGroundExitMixin")) {
            return !DmzGeneration.modern();
        }
        return true;
    }
    @Override public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) { }

    @Override
    public List<String> getMixins() {
        // Names are relative to the mixin package; each is added only when its mod file is in the
        // loading list.
        List<String> list = new ArrayList<>();
        if (LoadingModList.get().getModFileById("fallingtree") != null) list.add("FallingTreeGuard");
        if (LoadingModList.get().getModFileById("veinmining") != null) list.add("VeinMiningGuard");
        return list;
    }

    @Override public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) { }
    @Override public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
        LoggerFactory.getLogger("BreakthroughFlight").info("APPLIED {} -> {}", mixinClassName, targetClassName);
    }
}
