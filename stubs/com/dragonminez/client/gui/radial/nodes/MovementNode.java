// Stand-in for DragonMineZ's movement category, whose first child is the flight node.
package com.dragonminez.client.gui.radial.nodes;

import com.dragonminez.client.gui.radial.RadialNode;
import com.dragonminez.common.stats.StatsData;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class MovementNode extends CategoryNode {
    public MovementNode() { super(Component.m_237113_("Movement"), new ResourceLocation("dragonminez", "textures/gui/radial/movement.png")); }
    protected List<RadialNode> buildChildren(StatsData stats) {
        return List.of(new CategoryNode(Component.m_237113_("Flight"), icon("fly")) { protected List<RadialNode> buildChildren(StatsData s) { return List.of(); } });
    }
}
