package com.tortetia.android;

/**
 * 数学工具
 */
public class MathUtils {

    /**
     * Linear interpolation of the value at time between (fromTime, from) and (toTime, to).
     */
    public static double mapRange(double from, double to, long fromTime, long toTime, long time) {
        if (fromTime == toTime) {
            return from;
        }
        return from + (to - from) * (time - fromTime) / (double) (toTime - fromTime);
    }
}
