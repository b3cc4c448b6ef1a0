// Stand-in for Minecraft's Block: a name, a destroy speed and whether it is air, a fluid or holds a block entity.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public final String name; public final float destroySpeed; public final boolean air, fluid, blockEntity;
    public final SoundType sound; private final BlockState state = new BlockState(this);
    public Block(String name, float destroySpeed, boolean air, boolean fluid, boolean blockEntity) {
        this.name = name; this.destroySpeed = destroySpeed; this.air = air; this.fluid = fluid; this.blockEntity = blockEntity;
        sound = new SoundType(new SoundEvent("block." + name + ".break"), 1f);
    }
    public BlockState m_49966_() { return state; }
    /** Drops the block's own item, as a block without a loot table of its own. */
    public static void m_49881_(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {
        if (!state.m_60795_() && !state.m_60734_().fluid) popResource(level, pos, new ItemStack(state.m_60734_(), 1));
    }
    public static void popResource(Level level, BlockPos pos, ItemStack stack) { level.drops.add(stack); }
}
