// Stand-in for Minecraft's ByteTag (booleans are stored as bytes).
package net.minecraft.nbt;

public record ByteTag(byte value) implements Tag { public Tag m_6426_() { return this; } }
