// Stand-in for DragonMineZ's stats provider: one StatsData per player UUID, shared by the server player and the
// client player as DragonMineZ keeps them in sync.
package com.dragonminez.common.stats;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.world.entity.Entity;

public final class StatsProvider {
    private static final Map<UUID, StatsData> DATA = new HashMap<>();
    public static Optional<StatsData> get(StatsCapability capability, Entity entity) {
        return Optional.of(DATA.computeIfAbsent(entity.m_20148_(), id -> new StatsData()));
    }
}
