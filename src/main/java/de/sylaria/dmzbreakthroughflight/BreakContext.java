package de.sylaria.dmzbreakthroughflight;

/** Marks the breaks this mod is doing on the current thread; begin() and end() nest. */
public final class BreakContext {
    private static final ThreadLocal<int[]> DEPTH = ThreadLocal.withInitial(() -> new int[1]);
    public static void begin() { DEPTH.get()[0]++; }
    public static void end() { DEPTH.get()[0]--; }
    public static boolean active() { return DEPTH.get()[0] > 0; }
}
