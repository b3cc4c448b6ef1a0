// Stand-in for DragonMineZ's FlySkillEvent, a mixin target named by the mod.
package com.dragonminez.client.events;

public final class FlySkillEvent {}
