// Stand-in for DragonMineZ's radial category: a label, an icon and the children it builds.
package com.dragonminez.client.gui.radial.nodes;

import com.dragonminez.client.gui.radial.AbstractRadialNode;
import com.dragonminez.client.gui.radial.RadialNode;
import com.dragonminez.common.stats.StatsData;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public abstract class CategoryNode extends AbstractRadialNode {
    private final Component label; private final ResourceLocation icon;
    public CategoryNode(Component label, ResourceLocation icon) { this.label = label; this.icon = icon; }
    public Component label(StatsData stats) { return label; }
    public ResourceLocation icon(StatsData stats) { return icon; }
    public List<RadialNode> children(StatsData stats) { return buildChildren(stats); }
    protected abstract List<RadialNode> buildChildren(StatsData stats);
}
