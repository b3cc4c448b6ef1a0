// Stand-in for DragonMineZ's character status.
package com.dragonminez.common.stats.character;

public final class Status {
    private int flightMode; private boolean stunned, hasCreatedCharacter, chargingKi, descending;
    public int getFlightMode() { return flightMode; }
    public boolean isStunned() { return stunned; }
    public boolean isHasCreatedCharacter() { return hasCreatedCharacter; }
    public boolean isChargingKi() { return chargingKi; }
    public boolean isDescending() { return descending; }
    public void setFlightMode(int mode) { flightMode = mode; }
    public void setHasCreatedCharacter(boolean v) { hasCreatedCharacter = v; }
    public void setChargingKi(boolean v) { chargingKi = v; }
}
