// Stand-in for DragonMineZ's server TickHandler, a mixin target named by the mod.
package com.dragonminez.server.events.players;

public final class TickHandler {}
