/*
 * Holds one location record: an integer type and code, a tag, a start time and an end time as
 * longs, and an android.graphics.Point, all through plain getters and setters.
 */
package com.tortetia.android;

import android.graphics.Point;

public class LocationInfo {
    private int type;
    private String tag;
    private int code;
    private long startTime;
    private long endTime;
    private Point location;

    public final String getTag() {
        return tag;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final int getCode() {
        return code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final long getStartTime() {
        return startTime;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final Point getLocation() {
        return location;
    }

    /**
     * Stores the Point itself; Point is mutable, so changes the caller makes to it after this call
     * show through getLocation.
     */
    public final void setLocation(Point location) {
        this.location = location;
    }

    public final long getEndTime() {
        return endTime;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
