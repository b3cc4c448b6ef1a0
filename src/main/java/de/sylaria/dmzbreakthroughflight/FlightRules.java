/*
 * Pure checks behind flight breakthrough. intent needs the global and personal switches, an active
 * state, a permitted mode (0 means search, 1 means combat), and sprint or Ki where required.
 * allows additionally needs a finite speed above 1e-5 that meets the minimum, so a stationary
 * player never qualifies.
 */
package de.sylaria.dmzbreakthroughflight;

public final class FlightRules {
    public record Policy(boolean global,boolean search,boolean combat,boolean sprint,boolean ki,double minimum) {}
    public static boolean allows(boolean global,boolean personal,boolean active,int flightMode,boolean search,boolean combat,boolean sprint,
                                 boolean requireSprint,boolean ki,boolean requireKi,double speed,double minimum){
        return intent(global,personal,active,flightMode,search,combat,sprint,requireSprint,ki,requireKi)
            && Double.isFinite(speed)&&speed>1.0e-5D&&speed>=minimum;
    }
    public static boolean intent(boolean global,boolean personal,boolean active,int flightMode,boolean search,boolean combat,
                                 boolean sprint,boolean requireSprint,boolean ki,boolean requireKi){
        return global&&personal&&active&&((flightMode==0&&search)||(flightMode==1&&combat))
            &&(!requireSprint||sprint)&&(!requireKi||ki);
    }
}
