// Stand-in for Minecraft's ResourceKey: one instance per key, compared with ==.
package net.minecraft.resources;

public final class ResourceKey<T> {
    private final ResourceLocation location;
    public ResourceKey(ResourceLocation location) { this.location = location; }
}
