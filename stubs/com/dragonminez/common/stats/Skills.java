// Stand-in for DragonMineZ's skills: a level and an active flag per skill name.
package com.dragonminez.common.stats;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Skills {
    private final Map<String, Integer> levels = new HashMap<>(); private final Set<String> active = new HashSet<>();
    public int getSkillLevel(String skill) { return levels.getOrDefault(skill, 0); }
    public boolean isSkillActive(String skill) { return active.contains(skill); }
    public void setSkillLevel(String skill, int level) { levels.put(skill, level); }
    public void setSkillActive(String skill, boolean on) { if (on) active.add(skill); else active.remove(skill); }
}
