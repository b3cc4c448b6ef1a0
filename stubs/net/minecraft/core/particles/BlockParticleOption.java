// Stand-in for Minecraft's BlockParticleOption: a particle made of a block state.
package net.minecraft.core.particles;

import net.minecraft.world.level.block.state.BlockState;

public record BlockParticleOption(ParticleType type, BlockState state) {}
