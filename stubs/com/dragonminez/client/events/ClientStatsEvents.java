// Stand-in for DragonMineZ's ClientStatsEvents, a mixin target named by the mod.
package com.dragonminez.client.events;

public final class ClientStatsEvents {}
