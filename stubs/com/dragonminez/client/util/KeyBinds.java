// Stand-in for DragonMineZ's key bindings.
package com.dragonminez.client.util;

import net.minecraft.client.KeyMapping;

public final class KeyBinds { public static final KeyMapping KI_CHARGE = new KeyMapping(); }
