// Stand-in for Minecraft's Mth (not the real class): only what this mod calls.
package net.minecraft.util;

public class Mth {

    public static double m_14136_(double y, double x) {
        return Math.atan2(y, x);
    }

    public static double m_14008_(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    public static double m_14139_(double delta, double start, double end) {
        return start + delta * (end - start);
    }
}
