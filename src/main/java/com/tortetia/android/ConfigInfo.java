/*
 * Pairs a fixed Task with a timestamp that starts at 0; GpsListener.getTrajectory returns only
 * chosen fixes whose system time is later than it.
 */
package com.tortetia.android;

/**
 * 任务执行信息：任务及其上次执行的系统时间
 */
public class ConfigInfo {
    private Task task;
    private long lastExcuteTime = 0;

    public ConfigInfo(Task task) {
        this.task = task;
    }

    public final Task getTask() {
        return task;
    }

    public final long getLastExcuteTime() {
        return lastExcuteTime;
    }

    public final void setLastExcuteTime(long lastExcuteTime) {
        this.lastExcuteTime = lastExcuteTime;
    }
}
