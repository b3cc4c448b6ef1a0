// Stand-in for Forge's ForgeHooks: the block break event, which a listener can cancel.
package net.minecraftforge.common;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.level.BlockEvent;

public final class ForgeHooks {
    /** The experience to drop, or -1 when the break was canceled. */
    public static int onBlockBreakEvent(Level level, GameType mode, ServerPlayer player, BlockPos pos) {
        return MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, level.m_8055_(pos), player)) ? -1 : 0;
    }
}
