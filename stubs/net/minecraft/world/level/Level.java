// Stand-in for Minecraft's Level: blocks kept in a map (air elsewhere); drops and sounds are recorded.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.phys.AABB;

public class Level {
    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(new ResourceLocation("minecraft", "overworld"));
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public final List<ItemStack> drops = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    private final ResourceKey<Level> dimension; private final WorldBorder border = new WorldBorder();
    public Level(ResourceKey<Level> dimension) { this.dimension = dimension; }
    public ResourceKey<Level> m_46472_() { return dimension; }
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.m_49966_()); }
    /** Places a state; false when it was there already. */
    public boolean setBlock(BlockPos pos, BlockState state) {
        if (m_8055_(pos) == state) return false;
        if (state.m_60795_()) blocks.remove(pos); else blocks.put(pos, state);
        blockEntities.remove(pos); if (state.m_155947_()) blockEntities.put(pos, new BlockEntity(pos, state));
        return true;
    }
    /** Inside the overworld's build height. */
    public boolean m_46805_(BlockPos pos) { return pos.y() >= -64 && pos.y() < 320; }
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    public void m_46747_(BlockPos pos) { blockEntities.remove(pos); }
    public boolean m_7471_(BlockPos pos, boolean moving) { return setBlock(pos, Blocks.AIR.m_49966_()); }
    public WorldBorder m_6857_() { return border; }
    public boolean m_7966_(Player player, BlockPos pos) { return true; }
    /** True when no block with a collision shape overlaps the box. */
    public boolean m_45756_(Entity entity, AABB box) {
        // Only blocks are tested here; Minecraft's check also counts other entities' collision
        // boxes and the world border.
        for (BlockPos p : BlockPos.m_121940_(BlockPos.m_274561_(box.f_82288_, box.f_82289_, box.f_82290_), BlockPos.m_274561_(box.f_82291_, box.f_82292_, box.f_82293_)))
            if (!m_8055_(p).m_60812_(this, p).m_83281_() && box.intersects(p.x(), p.y(), p.z(), p.x() + 1, p.y() + 1, p.z() + 1)) return false;
        return true;
    }
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(sound); }
}
