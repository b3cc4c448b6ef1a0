/*
 * Defines the server config spec and its live values, plus helpers that commands and client sync
 * use. Destruction counts as enabled only when the master switch and all three protection flags
 * are true. requirement renders the current flight rules as text for players.
 */
package de.sylaria.dmzbreakthroughflight;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public final class FlightConfig {
    /**
     * Set by the mod's config-load listener; reload cannot work until it is set.
     */
    public static final ForgeConfigSpec SPEC; public static ModConfig loaded;
    public static final ForgeConfigSpec.BooleanValue ENABLED,SEARCH,COMBAT,SPRINT,KI,TOGGLE,DEFAULT,DROPS,CLAIMS,SPAWN,PROTECTED,BLOCK_ENTITIES,PARTICLES,SOUNDS;
    public static final ForgeConfigSpec.IntValue WIDTH,HEIGHT,BUDGET; public static final ForgeConfigSpec.DoubleValue SPEED;
    static{var b=new ForgeConfigSpec.Builder();ENABLED=b.define("enabled",true);SEARCH=b.define("allowSearchFlight",true);
        COMBAT=b.define("allowCombatFlight",false);SPRINT=b.define("requireSprint",true);KI=b.define("requireKiCharge",true);
        SPEED=b.comment("Minimum accepted movement in blocks per server tick.").defineInRange("minimumFlightSpeed",0.0,0.0,8.0);
        TOGGLE=b.define("playerToggleEnabled",true);DEFAULT=b.define("defaultPlayerEnabled",true);
        DROPS=b.define("dropBrokenBlocks",false);WIDTH=b.defineInRange("tunnelWidth",3,1,7);HEIGHT=b.defineInRange("tunnelHeight",3,1,7);
        BUDGET=b.comment("Global server destruction budget per tick, shared by all players.").defineInRange("maxBlocksBrokenPerTick",64,1,512);
        CLAIMS=b.comment("Protection is mandatory. False suspends all breakthrough destruction.").define("respectClaims",true);
        SPAWN=b.comment("False suspends destruction; never bypasses protection.").define("respectSpawnProtection",true);
        PROTECTED=b.comment("False suspends destruction; never bypasses protection.").define("respectProtectedAreas",true);
        BLOCK_ENTITIES=b.define("destroyBlockEntities",false);
        PARTICLES=b.define("showParticles",true);SOUNDS=b.define("playBreakSounds",true);SPEC=b.build();}
    /**
     * Turning any respect flag off disables the feature rather than bypassing protection.
     */
    public static boolean enabled(){return ENABLED.get()&&CLAIMS.get()&&SPAWN.get()&&PROTECTED.get();}
    /**
     * With search on, combat off, sprint and Ki required and speed 0, this yields "Search Flight +
     * Sprint + Ki Charge".
     */
    public static String requirement(){return (SEARCH.get()?COMBAT.get()?"Search OR Combat Flight":"Search Flight":COMBAT.get()?"Combat Flight":"No flight mode")+(SPRINT.get()?" + Sprint":"")+(KI.get()?" + Ki Charge":"")+(SPEED.get()>0?" + speed >= "+SPEED.get()+" blocks/tick":"");}
    public static void save(){SPEC.save();}
    /**
     * Only a file-backed config can be reloaded: the file is read, correct repairs values outside
     * their ranges, and afterReload drops cached values so that get returns the new ones.
     */
    public static void reload(){if(loaded!=null&&loaded.getConfigData() instanceof CommentedFileConfig f){f.load();SPEC.correct(f);SPEC.afterReload();}else throw new IllegalStateException("Server file config is not loaded");}
}
