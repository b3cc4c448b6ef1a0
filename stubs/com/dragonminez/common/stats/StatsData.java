// Stand-in for DragonMineZ's StatsData: a player's status and skills.
package com.dragonminez.common.stats;

import com.dragonminez.common.stats.character.Status;

public final class StatsData {
    private final Status status = new Status(); private final Skills skills = new Skills();
    public Status getStatus() { return status; }
    public Skills getSkills() { return skills; }
}
