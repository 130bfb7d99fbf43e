/*
 * Plain holder that carries one task's configuration, its trajectory points and a boolean flag
 * together; it has no logic, and each setter stores the given reference as it is.
 */
package com.tortetia.android;

import java.util.List;

/**
 * 暂存的截图请求
 */
public class RouteResult {
    private ConfigInfo config;
    private List<TrajectoryData> points;
    private boolean success; // 是否使用GPS时间

    public final ConfigInfo getConfig() {
        return config;
    }

    public final void setConfig(ConfigInfo config) {
        this.config = config;
    }

    public final List<TrajectoryData> getPoints() {
        return points;
    }

    public final void setPoints(List<TrajectoryData> points) {
        this.points = points;
    }

    public final boolean isSuccess() {
        return success;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }
}
