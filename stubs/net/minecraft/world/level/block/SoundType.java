// Stand-in for Minecraft's SoundType: the break sound and its pitch.
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;

public record SoundType(SoundEvent breakSound, float pitch) {
    public SoundEvent m_56775_() { return breakSound; }
    public float m_56774_() { return pitch; }
}
