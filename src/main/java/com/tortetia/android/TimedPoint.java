/*
 * Pairs an area centre with a radius, both set once in the constructor. getCenter returns the same
 * Point object each time, so a caller can still change its coordinates.
 */
package com.tortetia.android;

import android.graphics.Point;

/**
 * 区域配置：中心点 Point(lng, lat)(微度)与半径(米)
 */
public class TimedPoint {
    private Point center;
    private int distance;

    public TimedPoint(Point center, int distance) {
        this.center = center;
        this.distance = distance;
    }

    public final Point getCenter() {
        return center;
    }

    public final int getDistance() {
        return distance;
    }
}
