/*
 * Rate limit for claimed movement steps: credit starts at 2 and grows by one per 50,000,000 time
 * units, up to 20, and a request passes only if its steps fit the credit.
 */
package de.sylaria.dmzbreakthroughflight;

public final class FlightPacketBudget {
    private long previous=Long.MIN_VALUE; private double credit;
    public boolean take(long now,double steps){if(!Double.isFinite(steps)||steps<0)return false;
        if(previous==Long.MIN_VALUE){previous=now;credit=2;}
        double elapsed=Math.max(0,now-previous)/50_000_000.0;previous=Math.max(previous,now);
        credit=Math.min(20,credit+elapsed);boolean allowed=steps<=credit+1.0e-9;credit=Math.max(0,credit-steps);return allowed;}
}
