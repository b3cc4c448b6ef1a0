// Stand-in for DragonMineZ's stats capability token.
package com.dragonminez.common.stats;

public final class StatsCapability { public static final StatsCapability INSTANCE = new StatsCapability(); }
