// Stand-in for Forge's ForgeConfigSpec: flat named values with defaults and ranges, kept in a night-config config.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileConfig;

import java.util.ArrayList;
import java.util.List;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values; private CommentedConfig config;
    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; values.forEach(v -> v.spec = this); }
    /** Binds a loaded config; what is missing or invalid is corrected and, in a file, saved. */
    public void setConfig(CommentedConfig config) { this.config = config; if (correct(config) > 0 && config instanceof FileConfig f) f.save(); afterReload(); }
    /**
     * A bound config that is not a FileConfig makes this stub throw IllegalStateException, whereas
     * Forge's save quietly does nothing in that case.
     */
    public void save() { if (config instanceof FileConfig f) f.save(); else throw new IllegalStateException("Cannot save config value without assigned Config object present"); }
    /** Missing or mistyped values take their default, out-of-range ones the nearer bound; returns how many changed. */
    public int correct(CommentedConfig config) {
        int changed = 0;
        // This stub only fixes the declared values, while Forge's correction also removes the
        // entries the spec does not declare and counts them among the changes.
        for (ConfigValue<?> v : values) {
            Object raw = config.get(v.path);
            if (!v.valid(raw)) { config.set(v.path, v.corrected(raw)); changed++; }
            if (v.comment != null) config.setComment(v.path, v.comment);
        }
        return changed;
    }
    public void afterReload() { values.forEach(v -> v.cached = null); }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>(); private String comment;
        public Builder comment(String comment) { this.comment = comment; return this; }
        public BooleanValue define(String path, boolean def) { return add(new BooleanValue(path, def)); }
        public IntValue defineInRange(String path, int def, int min, int max) { return add(new IntValue(path, def, min, max)); }
        public DoubleValue defineInRange(String path, double def, double min, double max) { return add(new DoubleValue(path, def, min, max)); }
        private <V extends ConfigValue<?>> V add(V v) {
            v.comment = v.min == null ? comment : (comment == null ? "" : comment + "\n") + "Range: " + v.min + " ~ " + v.max;
            comment = null; values.add(v); return v;
        }
        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }
    }

    public static class ConfigValue<T extends Comparable<T>> {
        final String path; final T def, min, max; String comment; ForgeConfigSpec spec; T cached;
        ConfigValue(String path, T def, T min, T max) { this.path = path; this.def = def; this.min = min; this.max = max; }
        /** The bound config's value, cached until set() or afterReload(); the default while none is bound. */
        public T get() { if (spec.config == null) return def; if (cached == null) cached = cast(spec.config.get(path)); return cached; }
        public void set(T value) { spec.config.set(path, value); cached = value; }
        @SuppressWarnings("unchecked") private T cast(Object raw) { return (T) raw; }
        private boolean valid(Object raw) { return def.getClass().isInstance(raw) && (min == null || min.compareTo(cast(raw)) <= 0 && max.compareTo(cast(raw)) >= 0); }
        private Object corrected(Object raw) { return !def.getClass().isInstance(raw) ? def : min.compareTo(cast(raw)) > 0 ? min : max; }
    }
    public static class BooleanValue extends ConfigValue<Boolean> { BooleanValue(String path, boolean def) { super(path, def, null, null); } }
    public static class IntValue extends ConfigValue<Integer> { IntValue(String path, int def, int min, int max) { super(path, def, min, max); } }
    public static class DoubleValue extends ConfigValue<Double> { DoubleValue(String path, double def, double min, double max) { super(path, def, min, max); } }
}
