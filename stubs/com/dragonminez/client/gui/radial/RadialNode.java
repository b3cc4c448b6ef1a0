// Stand-in for DragonMineZ's radial menu node.
package com.dragonminez.client.gui.radial;

import com.dragonminez.common.stats.StatsData;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public interface RadialNode {
    Component label(StatsData stats);
    ResourceLocation icon(StatsData stats);
    boolean active(StatsData stats);
    boolean interactive(StatsData stats);
    void onSelect(StatsData stats);
    String orderKey();
}
