/*
 * Records every location fix with its arrival system time, keeps named video time ranges, and for
 * a task picks fixes from those that fall inside some range. GpsTracker calls onLocationChanged
 * and onSatelliteCount, which store the fix and pass both on to the GpsCallback. getTrajectory
 * copies the covered, in-area fixes under the lock, then applies the rule for the task type
 * outside it: a time window, spacing only, the fix nearest an execute time, or a route filter.
 * addEntry removes a video and prunes the fixes no remaining range needs. points and ranges are
 * guarded by this object's monitor.
 */
package com.tortetia.android;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * GPS轨迹记录：保存定位点与视频时间段，并按任务规则选取截图点
 */
public class GpsListener implements LocationListener, GpsTracker.SatelliteCountListener {

    private GpsCallback callback;
    private GpsTracker tracker;
    /**
     * 定位点，按到达顺序
     */
    private final List<TrajectoryData> points = new ArrayList<>();
    /**
     * 视频名称 -> [开始, 结束]（系统时间）
     */
    private final Map<String, long[]> ranges = new HashMap<>();
    /**
     * True once GPS time is in step with the videos; the time rules then read the GPS time.
     */
    private volatile boolean complete = false;

    public GpsListener(Context context, GpsCallback callback) {
        this.callback = callback;
        // One shared tracker; start() installs this object as both its location and satellite
        // listener.
        this.tracker = GpsTracker.getInstance(context);
    }

    public void start() {
        tracker.setLocationListener(this);
        tracker.setSatelliteCountListener(this);
        tracker.start();
    }

    public void stop() {
        // Stops the tracker but keeps the stored points and ranges.
        tracker.stop();
    }

    /**
     * 记录视频时间段，新增或变化时返回true
     */
    public synchronized boolean addRange(long start, long end, String name) {
        long[] old = ranges.get(name);
        // The same name with the same bounds changes nothing; changed bounds replace the old ones,
        // e.g. (100,200) then (100,250) returns true.
        if (old != null && old[0] == start && old[1] == end) {
            return false;
        }
        ranges.put(name, new long[]{start, end});
        return true;
    }

    /**
     * Forgets the video and drops the fixes older than its end that no other video covers.
     */
    public synchronized boolean addEntry(String name) {
        long[] range = ranges.remove(name);
        if (range == null) {
            return false;
        }
        Iterator<TrajectoryData> it = points.iterator();
        while (it.hasNext()) {
            TrajectoryData point = it.next();
            // Only fixes before the removed end can go, and any fix still inside another video's
            // range stays; fixes at or after the end always stay.
            if (point.getSysTime() < range[1] && !covered(point.getSysTime())) {
                it.remove();
            }
        }
        return true;
    }

    public void setComplete(boolean complete) {
        // Changes which clock timeOf reads in later rule runs; stored fixes are not altered.
        this.complete = complete;
    }

    /**
     * 按任务规则选取截图点（副本）: the rule runs over every covered fix as one stream, and only
     * the chosen fixes after lastExcuteTime are returned.
     */
    public List<TrajectoryData> getTrajectory(ConfigInfo info) {
        Task task = info.getTask();
        List<TrajectoryData> candidates = new ArrayList<>();
        // Clones are taken under the lock so the rule below runs without it while new fixes keep
        // arriving.
        synchronized (this) {
            for (TrajectoryData point : points) {
                if (covered(point.getSysTime()) && inArea(task, point)) {
                    candidates.add((TrajectoryData) point.clone());
                }
            }
        }
        List<TrajectoryData> result = new ArrayList<>();
        for (TrajectoryData point : choose(task, candidates)) {
            // Strictly later, so a fix at exactly lastExcuteTime is not returned again.
            if (point.getSysTime() > info.getLastExcuteTime()) {
                result.add(point);
            }
        }
        return result;
    }

    private List<TrajectoryData> choose(Task task, List<TrajectoryData> candidates) {
        List<TrajectoryData> result = new ArrayList<>();
        switch ((int) task.getType()) {
            case 1:
                long start;
                long end;
                try {
                    // Both bounds are compared with timeOf, so they are milliseconds on whichever
                    // clock complete selects.
                    start = Long.parseLong(task.getStartTime());
                    end = Long.parseLong(task.getEndTime());
                } catch (NumberFormatException e) {
                    // No "start-end" window was given.
                    return result;
                }
                for (TrajectoryData point : candidates) {
                    // Inclusive at both ends of the window.
                    if (timeOf(point) >= start && timeOf(point) <= end) {
                        result.add(point);
                    }
                }
                return space(task, result);
            case 2:
                // Type 2 only spaces the covered, in-area fixes.
                return space(task, candidates);
            case 3:
                return nearest(task, candidates);
            case 4:
                // A new filter on each call; every candidate it accepts is kept, then the kept
                // ones are spaced.
                LocationFilter filter = new LocationFilter();
                filter.setRoute(task.getPointList());
                for (TrajectoryData point : candidates) {
                    if (filter.addLocation(point)) {
                        result.add(point);
                    }
                }
                return space(task, result);
            default:
                // Unknown types choose nothing.
                return result;
        }
    }

    @Override
    public void onLocationChanged(Location loc) {
        // Built outside the lock; only the list add needs it.
        TrajectoryData data = toData(new TrajectoryData(), loc);
        synchronized (this) {
            points.add(data);
        }
        // The callback runs after the lock is released.
        callback.onLocation(loc);
    }

    @Override
    public void onSatelliteCount(int count) {
        callback.onSatelliteCount(count);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    /**
     * Fills data from a fix: system time now, lat/lng in 1E-7 degrees.
     */
    static <T extends TrajectoryData> T toData(T data, Location loc) {
        // sysTime is the arrival time on this device, while time is the fix's own GPS time.
        data.setSysTime(System.currentTimeMillis());
        data.setTime(loc.getTime());
        // Rounded, not truncated: 31.23045678 degrees becomes 312304568.
        data.setLat(Math.round(loc.getLatitude() * 1E7));
        data.setLng(Math.round(loc.getLongitude() * 1E7));
        // Speed, bearing, altitude and accuracy are truncated to whole units.
        data.setSpeed((long) loc.getSpeed());
        data.setBearing((long) loc.getBearing());
        data.setAltitude((long) loc.getAltitude());
        data.setAccuracy((long) loc.getAccuracy());
        return data;
    }

    /**
     * Callers hold this object's lock, since ranges is a plain HashMap; both bounds are inclusive.
     */
    private boolean covered(long sysTime) {
        for (long[] range : ranges.values()) {
            if (sysTime >= range[0] && sysTime <= range[1]) {
                return true;
            }
        }
        return false;
    }

    private long timeOf(TrajectoryData point) {
        // GPS time once complete is set, otherwise system time, so windows and intervals use the
        // same clock within a call.
        return complete ? point.getTime() : point.getSysTime();
    }

    /**
     * Task centre is in microdegrees, fixes in 1E-7 degrees.
     */
    private static boolean inArea(Task task, TrajectoryData point) {
        // A task distance of 0 or less turns the area check off.
        if (task.getDistance() <= 0) {
            return true;
        }
        GeoPoint center = new GeoPoint(task.getCenterLat(), task.getCenterLng());
        return center.distanceTo(geoPoint(point)) <= task.getDistance();
    }

    private static GeoPoint geoPoint(TrajectoryData point) {
        // Dividing by 10 turns 1E-7 degrees into microdegrees, e.g. 312304568 becomes 31230456.
        return new GeoPoint((int) (point.getLat() / 10), (int) (point.getLng() / 10));
    }

    /**
     * The fix nearest the execute time, when that time lies within the candidates' span.
     */
    private List<TrajectoryData> nearest(Task task, List<TrajectoryData> candidates) {
        // A positive GPS execute time wins and is matched against GPS fix times; otherwise the
        // system execute time is matched against system times.
        boolean gps = task.getExcuteGpsTime() > 0;
        long target = gps ? task.getExcuteGpsTime() : task.getExcuteTime();
        List<TrajectoryData> result = new ArrayList<>();
        TrajectoryData best = null;
        long min = Long.MAX_VALUE;
        long max = Long.MIN_VALUE;
        long bestGap = Long.MAX_VALUE;
        for (TrajectoryData point : candidates) {
            long time = gps ? point.getTime() : point.getSysTime();
            min = Math.min(min, time);
            max = Math.max(max, time);
            // Strict less-than keeps the earliest of equally near fixes.
            if (Math.abs(time - target) < bestGap) {
                bestGap = Math.abs(time - target);
                best = point;
            }
        }
        // Nothing is returned when the target lies outside the earliest..latest span, e.g. target
        // 500 with times 100..400, or when the list is empty.
        if (best != null && target >= min && target <= max) {
            result.add(best);
        }
        return result;
    }

    /**
     * Keeps the first fix, then each one after intervalTime seconds or intervalDistance metres
     * covered since the last kept one; every fix when neither is set.
     */
    private List<TrajectoryData> space(Task task, List<TrajectoryData> list) {
        long intervalTime = task.getIntervalTime();
        long intervalDistance = task.getIntervalDistance();
        if (intervalTime <= 0 && intervalDistance <= 0) {
            return list;
        }
        List<TrajectoryData> result = new ArrayList<>();
        TrajectoryData kept = null;
        TrajectoryData previous = null;
        long covered = 0;
        for (TrajectoryData point : list) {
            if (previous != null) {
                // Distance adds up along the path between consecutive fixes, not in a straight
                // line from the kept fix.
                covered += geoPoint(previous).distanceTo(geoPoint(point));
            }
            previous = point;
            if (kept == null
                    || (intervalTime > 0 && timeOf(point) - timeOf(kept) >= intervalTime * 1000)
                    || (intervalDistance > 0 && covered >= intervalDistance)) {
                result.add(point);
                kept = point;
                // Reset at each kept fix so distance is counted from it.
                covered = 0;
            }
        }
        return result;
    }
}
