// Stand-in for Minecraft's BlockState: the one state of its block.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;

public final class BlockState {
    private final Block block;
    public BlockState(Block block) { this.block = block; }
    public Block m_60734_() { return block; }
    public boolean m_60795_() { return block.air; }
    public FluidState m_60819_() { return new FluidState(block.fluid); }
    public float m_60800_(Level level, BlockPos pos) { return block.destroySpeed; }
    public boolean m_155947_() { return block.blockEntity; }
    /**
     * Either empty or one full cube here; Minecraft's shapes vary by block.
     */
    public VoxelShape m_60812_(Level level, BlockPos pos) { return new VoxelShape(block.air || block.fluid); }
    /** Forge's default: only the ender dragon and the wither are refused some blocks. */
    public boolean canEntityDestroy(Level level, BlockPos pos, Entity entity) { return true; }
    public SoundType getSoundType(Level level, BlockPos pos, Entity entity) { return block.sound; }
    @Override public String toString() { return block.name; }
    public record FluidState(boolean fluid) { public boolean m_76178_() { return !fluid; } }
    public record VoxelShape(boolean empty) { public boolean m_83281_() { return empty; } }
}
