/*
 * Joins the GPS trajectory session, the task scheduler and the frame extractor. Footage ranges
 * reach addRange and addItem and go to both the trajectory and the scheduler; the scheduler calls
 * onRecord for each task, which takes that task's trajectory points and passes them to
 * extractImage; results return through onBatch to the app callback. Each GPS fix in onLocation
 * updates the clock offset and sets the complete flag. The complete and paused flags are volatile
 * because they are written and read from different callbacks.
 */
package com.tortetia.android;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 采集引擎：连接GPS轨迹、任务调度与视频截图
 */
public class TrackManager implements GpsCallback, RecordCallback, SessionCallback {

    private ResultCallback callback;
    private TrackSession track;
    private ScanSession scan;
    private NamedSession named;
    private LoggerWrapper logger;
    private TaskDataDao taskDao;
    private VideoFileDao videoDao;
    /**
     * 运行中的配置标识
     */
    private String guid;
    /**
     * True once a fix arrived since GPS was started: GPS time is then in step with the videos
     * that have GPS times.
     */
    private volatile boolean complete = false;
    /**
     * While paused, onRecord fires nothing.
     */
    private volatile boolean paused = false;
    /**
     * Stays -1 until the first saveRecord, then holds the row ID returned by insertTask for the
     * latest one. The control test checks that two tasks in a row get IDs one apart.
     */
    private long lastId = -1;

    public TrackManager(Context context, final ResultCallback callback) {
        this.callback = callback;
        this.track = new TrackSession(context, this);
        this.scan = new ScanSession(context, this);
        this.named = new NamedSession(context, PathUtils.getSdCardPath(context), this);
        // The log sink passes each line to callback.onMessage, so log lines reach the app through
        // the same callback as the results.
        this.logger = new LoggerWrapper(context, new LogSink() {
            @Override
            public void sendLog(String log) {
                callback.onMessage(log);
            }
        });
        this.taskDao = new TaskDataDao(context);
        this.videoDao = new VideoFileDao(context);
    }

    public void start(ConfigObj obj) {
        // Stored so that remove(obj) can tell whether obj is the running configuration. The upload
        // flag is set before the logger is enabled.
        guid = obj.getGuid();
        GlobalConfig.getInstance().setUploadLog(obj.isUploadLogs());
        logger.enable();
        named.start(obj);
    }

    public void stop() {
        // The complete and paused flags are not reset here; only stopCollecting clears complete.
        named.stop();
        track.stop();
        scan.stop();
        logger.disable();
    }

    /**
     * 保存任务，并在TASK_DATA中记录一行
     */
    public void saveRecord(Task task) {
        // The scheduler learns of the task before its TASK_DATA row is written, and lastId is
        // overwritten with whatever insertTask returns.
        scan.saveRecord(task);
        BusiData data = new BusiData();
        data.setTaskId(task.getId());
        data.setType((int) task.getType());
        data.setDistance(task.getDistance());
        lastId = taskDao.insertTask(data);
    }

    public void removeRecord(Task task) {
        scan.removeRecord(task);
    }

    public final void addTask(Task task) {
        // Same effect as saveRecord, including the TASK_DATA row and the update to lastId.
        saveRecord(task);
    }

    public final void deleteTask(Task task) {
        removeRecord(task);
    }

    /**
     * Forgets the tasks when obj is the running config.
     */
    public final void remove(ConfigObj obj) {
        // TextUtils.equals treats two nulls as equal, so when start was never called and obj has
        // no GUID, the scheduler is still stopped.
        if (TextUtils.equals(obj.getGuid(), guid)) {
            scan.stop();
        }
    }

    public final void startCollecting() {
        track.start();
    }

    public final void stopCollecting() {
        track.stop();
        // With complete cleared, onRecord cuts frames by system time until a fix arrives after the
        // next startCollecting. The trajectory session is told the same.
        complete = false;
        track.setComplete(false);
    }

    public final void resume() {
        paused = false;
    }

    public final void pause() {
        paused = true;
    }

    public final long getLastId() {
        return lastId;
    }

    @Override
    public final void onSatelliteCount(int count) {
        log("onSatelliteCount", "satellites=" + count);
    }

    @Override
    public final void onLocation(Location loc) {
        // Passes the fix's GPS time together with the current system time, so the extractor can
        // relate the two clocks. The offset is set before complete becomes true, so an onRecord
        // that sees complete as true finds an offset already in place.
        named.setOffset(loc.getTime(), System.currentTimeMillis());
        complete = true;
        track.setComplete(true);
        callback.onRoute(GpsListener.toData(new LocationRecord(), loc));
    }

    @Override
    public final void onRecord(ConfigInfo info) {
        if (paused) {
            // Returns before any trajectory is read, so a paused engine does not query the
            // database at all.
            return;
        }
        List<TrajectoryData> points = track.getTrajectory(info);
        // GPS time only when every point's video has GPS times; otherwise the system time.
        boolean gps = complete;
        for (TrajectoryData point : points) {
            gps = gps && !videoDao.findByGpsCreateTime(point.getTime()).isEmpty();
        }
        if (!points.isEmpty()) {
            named.extractImage(info, points, gps);
        }
    }

    @Override
    public final boolean addItem(long value, String name) {
        // scan.addItem sits on the left of || so that it runs even when the trajectory reported a
        // change. Written the other way round, a true changed would skip the scheduler.
        boolean changed = track.addEntry(name);
        return scan.addItem(value, name) || changed;
    }

    @Override
    public final boolean addRange(long start, long end, String name) {
        // Both sessions get the range, and the scheduler call comes first in the expression for
        // the same reason as in addItem. The result is true if either session changed.
        boolean changed = track.addRange(start, end, name);
        return scan.addRange(start, end, name) || changed;
    }

    @Override
    public final void onBatch(ConfigInfo info, List<TaskResult> results) {
        // The constant 1 is passed as the result type whatever the task's own type is.
        callback.onResults(info.getTask().getId(), 1, results);
    }

    @Override
    public final void onRanges(ArrayList<long[]> values) {
        // Each range becomes "start--end;" in formatted date-time, and all of them go out as one
        // log entry.
        StringBuilder sb = new StringBuilder();
        for (long[] range : values) {
            sb.append(DateUtils.formatDateTime(range[0])).append("--").append(DateUtils.formatDateTime(range[1])).append(";");
        }
        log("onRanges", sb.toString());
    }

    @Override
    public final void onError(String msg) {
        log("onError", msg);
    }

    /**
     * First scan of the folders done: every stored video becomes footage.
     */
    @Override
    public final void finish() {
        // findAll yields videos in ascending start order, and each one goes through this class's
        // addRange, so the trajectory and the scheduler both see it.
        for (VideoFile file : videoDao.findAll()) {
            addRange(file.getCreateTime(), file.getLastModifyTime(), file.getName());
        }
    }

    private void log(String tag, String msg) {
        logger.log("TrackManager", tag, msg);
    }
}
