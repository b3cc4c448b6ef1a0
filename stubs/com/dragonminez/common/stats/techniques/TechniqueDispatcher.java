// Stand-in for DragonMineZ's technique dispatcher: the players firing a ki attack that roots them.
package com.dragonminez.common.stats.techniques;

import com.dragonminez.common.stats.StatsData;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.world.entity.player.Player;

public final class TechniqueDispatcher {
    public static final Set<UUID> ROOTED = new HashSet<>();
    public static boolean isMovementRestrictedKiAttack(Player player, StatsData data) { return ROOTED.contains(player.m_20148_()); }
}
