/*
 * Mutable description of one collection task: what kind it is, the area, the time window, the
 * intervals, the execution times and the route points it applies to. ScanController keys its task
 * map by getId and filters by getType, and TrackManager copies the ID, the type and the distance
 * into a TASK_DATA row. The tests build tasks through TrackRecord of type 2 or 4.
 */
package com.tortetia.android;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * 采集任务对象，由DataCollector根据TrackRecord生成.{@link Task}
 */
public class Task {
    private String clientId; // 任务ID
    private long createTime;
    private String filePath;
    /**
     * 任务类型：1 时间段，2 定时定距，3 定点时刻，4 路线
     */
    private long type;
    private int maxFrame;
    private long bearing;
    /**
     * Whole micro-degrees, so 39.9° is stored as 39900000. An int holds values up to about 2147°,
     * which covers any latitude or longitude.
     */
    private int centerLat; // 区域中心纬度(微度)
    private int centerLng; // 区域中心经度(微度)
    private int distance; // 区域半径(米)，0表示不限
    private String startTime; // 开始时间(毫秒字符串)
    private String endTime; // 结束时间(毫秒字符串)
    private long intervalDistance; // 间隔距离(米)
    /**
     * Seconds, unlike the millisecond times elsewhere in this class, so comparing it with a
     * millisecond difference needs a factor of 1000.
     */
    private long intervalTime; // 间隔时间(秒)
    private int strategy;
    private long excuteTime; // 执行时刻(系统时间)
    /**
     * Kept apart from excuteTime because GPS time and system time can differ. The test rig runs
     * GPS 2000 ms ahead of the system clock.
     */
    private long excuteGpsTime; // 执行时刻(GPS时间)
    /**
     * The route test passes Point(116300000, 39899000), where x is the longitude and y is the
     * latitude, each in micro-degrees.
     */
    private ArrayList<Point> pointList; // 路线点 Point(lng, lat)，微度
    private int routeDirection;
    private List<Integer> prePointIndexes;

    /**
     * The client ID set by DataCollector identifies the task.
     */
    public final String getId() {
        // ScanController keys its task map by this value. Saving a second task with the same ID
        // replaces the first, and removeRecord drops a task by its ID alone.
        return clientId;
    }

    public final void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public final long getCreateTime() {
        return createTime;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public final void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public final long getType() {
        return type;
    }

    public final void setType(long type) {
        this.type = type;
    }

    public final void setMaxFrame(int maxFrame) {
        this.maxFrame = maxFrame;
    }

    public final void setBearing(long bearing) {
        this.bearing = bearing;
    }

    public final int getCenterLat() {
        return centerLat;
    }

    public final void setCenterLat(int centerLat) {
        this.centerLat = centerLat;
    }

    public final int getCenterLng() {
        return centerLng;
    }

    public final void setCenterLng(int centerLng) {
        this.centerLng = centerLng;
    }

    public final int getDistance() {
        return distance;
    }

    public final void setDistance(int distance) {
        this.distance = distance;
    }

    public final String getStartTime() {
        return startTime;
    }

    public final void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public final String getEndTime() {
        return endTime;
    }

    public final void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public final long getIntervalDistance() {
        return intervalDistance;
    }

    public final void setIntervalDistance(long intervalDistance) {
        this.intervalDistance = intervalDistance;
    }

    public final long getIntervalTime() {
        return intervalTime;
    }

    public final void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    public final void setStrategy(int strategy) {
        this.strategy = strategy;
    }

    public final long getExcuteTime() {
        return excuteTime;
    }

    public final void setExcuteTime(long excuteTime) {
        this.excuteTime = excuteTime;
    }

    public final long getExcuteGpsTime() {
        return excuteGpsTime;
    }

    public final void setExcuteGpsTime(long excuteGpsTime) {
        this.excuteGpsTime = excuteGpsTime;
    }

    public final ArrayList<Point> getPointList() {
        // Returns the stored list itself, so adding to or removing from it changes this task's
        // route.
        return pointList;
    }

    public final void setPointList(ArrayList<Point> pointList) {
        this.pointList = pointList;
    }

    public final void setRouteDirection(int routeDirection) {
        this.routeDirection = routeDirection;
    }

    public final void setPrePointIndexes(List<Integer> prePointIndexes) {
        this.prePointIndexes = prePointIndexes;
    }
}
