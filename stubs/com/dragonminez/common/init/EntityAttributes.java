// Stand-in for DragonMineZ's registered attributes.
package com.dragonminez.common.init;

import java.util.function.Supplier;

import net.minecraft.world.entity.ai.attributes.Attribute;

public final class EntityAttributes {
    private static final Attribute FLY = new Attribute("dragonminez.fly_speed", 0.35);
    public static final Supplier<Attribute> FLY_SPEED = () -> FLY;
}
