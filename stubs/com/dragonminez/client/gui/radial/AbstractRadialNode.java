// Stand-in for DragonMineZ's radial node base: inactive, interactive, selecting does nothing.
package com.dragonminez.client.gui.radial;

import com.dragonminez.common.stats.StatsData;

import net.minecraft.resources.ResourceLocation;

public abstract class AbstractRadialNode implements RadialNode {
    public boolean active(StatsData stats) { return false; }
    public boolean interactive(StatsData stats) { return true; }
    public void onSelect(StatsData stats) {}
    public String orderKey() { return getClass().getName(); }
    protected ResourceLocation icon(String name) { return new ResourceLocation("dragonminez", "textures/gui/radial/" + name + ".png"); }
}
