// Stand-in for Minecraft's AttributeInstance: a base value, no modifiers.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private double base;
    public AttributeInstance(Attribute attribute) { base = attribute.defaultValue(); }
    public void setBaseValue(double value) { base = value; }
    public double m_22135_() { return base; }
}
