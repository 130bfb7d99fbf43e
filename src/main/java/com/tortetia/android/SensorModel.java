/*
 * Mutable holder for one sensor sample: one value for each of the three axes, plus two timestamps
 * taken on different clocks and in different units.
 */
package com.tortetia.android;

/**
 * 传感器采样数据对象.{@link SensorModel}
 */
public class SensorModel {
    private double xAverage;
    private double yAverage;
    private double zAverage;
    /**
     * Nanoseconds on the sensor event clock, while timeStampUtcMs is milliseconds of system time.
     * Subtracting one from the other needs a unit conversion first and still mixes two clocks.
     */
    private long timestampNs; // 传感器事件时间(纳秒)
    private long timeStampUtcMs; // 采样时的系统时间(毫秒)

    public final double getXAverage() {
        return xAverage;
    }

    public final void setXAverage(double xAverage) {
        this.xAverage = xAverage;
    }

    public final double getYAverage() {
        return yAverage;
    }

    public final void setYAverage(double yAverage) {
        this.yAverage = yAverage;
    }

    public final double getZAverage() {
        return zAverage;
    }

    public final void setZAverage(double zAverage) {
        this.zAverage = zAverage;
    }

    public final long getTimestampNs() {
        return timestampNs;
    }

    public final void setTimestampNs(long timestampNs) {
        this.timestampNs = timestampNs;
    }

    public final long getTimeStampUtcMs() {
        return timeStampUtcMs;
    }

    public final void setTimeStampUtcMs(long timeStampUtcMs) {
        this.timeStampUtcMs = timeStampUtcMs;
    }
}
