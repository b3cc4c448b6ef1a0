/*
 * Decides whether a player may have a block removed by flight clearing, combining fixed refusals,
 * world and game-mode rules, a config switch for block entities, and the Forge break event.
 */
package de.sylaria.dmzbreakthroughflight;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeHooks;

public final class Protection {
    /**
     * Blocks refused regardless of hardness or permissions.
     */
    private static final Set<Block> HARD = Set.of(Blocks.f_50752_, Blocks.f_50375_, Blocks.f_50258_,
            Blocks.f_50257_, Blocks.f_50142_, Blocks.f_50446_, Blocks.f_50272_,
            Blocks.f_50448_, Blocks.f_50447_, Blocks.f_50677_,
            Blocks.f_50454_, Blocks.f_50678_);

    public static boolean allowed(ServerPlayer p, BlockPos pos, BlockState state) {
        ServerLevel level = p.m_284548_();
        // Refuses air, any block holding fluid, the fixed set, unbreakable blocks (negative
        // destroy speed), unloaded cells, and cells outside the world border. It also refuses
        // spectators and any player that the world, spawn protection or game mode bars from the
        // cell.
        if (state.m_60795_() || !state.m_60819_().m_76178_() || HARD.contains(state.m_60734_())
                || state.m_60800_(level, pos) < 0 || !level.m_46805_(pos)
                || !level.m_6857_().m_61937_(pos)
                || !level.m_7966_(p, pos) || p.f_8924_.m_7762_(level, pos, p)
                || p.m_36187_(level, pos, p.f_8941_.m_9290_()) || p.m_5833_())
            return false;
        if (state.m_155947_() && !FlightConfig.BLOCK_ENTITIES.get()) return false;
        // Other mods may still veto the break through the Forge break event.
        return state.canEntityDestroy(level, pos, p)
                && ForgeHooks.onBlockBreakEvent(
                        level, p.f_8941_.m_9290_(), p, pos) != -1;
    }
}
