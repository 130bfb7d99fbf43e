/*
 * Single entry point that forwards caller requests to one FilterSession and relays that session's
 * callbacks to a ResultListener. startTask and stopTask flip a started flag so that repeated calls
 * reach the session only once. uploadLocation converts a TrackRecord into a Task whose fields
 * depend on the record type. Result and route callbacks are posted to the main thread; onMessage
 * is not.
 */
package com.tortetia.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据采集类
 */
public final class DataCollector implements ResultCallback {

    private static DataCollector instance;
    private boolean started;
    /**
     * Bound to the main looper, so every Runnable posted by onResults and onRoute runs on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private FilterSession engine;
    private ResultListener listener;

    private DataCollector(Context context) {

        this.engine = new FilterSession(context, this);
    }

    /**
     * 获取数据采集实例.
     */
    public static synchronized DataCollector getInstance(Context context) {
        // Only the first call's Context is used; later callers get the same object whatever
        // Context they pass.
        if (instance == null) {
            instance = new DataCollector(context);
        }
        return instance;
    }

    /**
     * 开启采集服务
     */
    public final void startTask(ConfigObj configObj) {
        // A second startTask while running is ignored, so a new ConfigObj does not reach the
        // session until stopTask has run.
        if (!started) {
            started = true;
            engine.start(configObj);
        }
    }

    /**
     * 停止采集服务
     */
    public final void stopTask() {
        if (started) {
            started = false;
            engine.stop();
        }
    }

    public final void removeTask(ConfigObj configObj) {
        // Before startTask, or after stopTask, the request is dropped without any call to the
        // session.
        if (started) {
            engine.remove(configObj);
        }
    }

    public final void setListener(ResultListener listener) {
        this.listener = listener;
    }

    /**
     * 上传手动录制信息
     */
    public final void uploadLocation(TrackRecord record) {
        Task task = new Task();
        // A null record still produces an empty Task, which is added to the session below with
        // only default values.
        if (record != null) {
            task.setClientId(record.getName());
            task.setCreateTime(System.currentTimeMillis());
            task.setFilePath(record.getFilePath());
            task.setIntervalTime(record.getInterval());
            task.setMaxFrame(record.getRetryCount());
            task.setType(record.getType());
            task.setBearing((long) record.getSpeed());
            if (record.getConfig() != null) {
                task.setCenterLat(record.getConfig().getCenter().y);
                task.setCenterLng(record.getConfig().getCenter().x);
                task.setDistance(record.getConfig().getDistance());
            }
            // Types other than 1 to 4 keep only the common fields set above.
            switch ((int) task.getType()) {
                case 1:
                    // Requires a non-null file path; a path of X-Y gives start time X and end time
                    // Y, and a path without a dash leaves both unset.
                    String[] split = record.getFilePath().split("-");
                    if (split != null && split.length >= 2) {
                        task.setStartTime(split[0]);
                        task.setEndTime(split[1]);
                    }
                    task.setIntervalDistance(record.getUpdateTime());
                    task.setIntervalTime(record.getCreateTime());
                    break;
                case 2:
                    task.setIntervalTime(record.getCreateTime());
                    task.setIntervalDistance(record.getUpdateTime());
                    task.setStrategy(record.getStatus());
                    break;
                case 3:
                    // Start time wins over end time; when neither is positive, the execute time
                    // falls back to the Task's create time, which is the current time set above.
                    if (record.getStartTime() > 0) {
                        task.setExcuteTime(record.getStartTime());
                    } else if (record.getEndTime() > 0) {
                        task.setExcuteGpsTime(record.getEndTime());
                    } else {
                        task.setExcuteTime(task.getCreateTime());
                    }
                    break;
                case 4:
                    task.setIntervalDistance(record.getUpdateTime());
                    task.setPointList(record.getPoints());
                    task.setRouteDirection(record.getIndex());
                    task.setPrePointIndexes(record.getIndexes());
                    break;
            }
        }
        engine.addTask(task);
    }


    /**
     * 删除录制信息
     */
    public final void deleteLocation(TrackRecord record) {
        // Only the name is copied, so the session must find the stored task by its client id; a
        // null record throws here.
        Task task = new Task();
        task.setClientId(record.getName());

        engine.deleteTask(task);
    }

    /**
     * 采集回调接口
     *
     * @param type    类型
     * @param results 结果数据
     */
    @Override
    public final void onResults(final String taskId, final int type, final List<TaskResult> results) {
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Only type 1 results are converted; any other type reaches the listener with
                    // a null list, while a type 1 with no results gets an empty list.
                    if (type == 1) {
                        List<PictureInfo> result = new ArrayList<>();
                        if (results != null && !results.isEmpty()) {
                            DebugLog.log();
                            for (TaskResult taskResult : results) {
                                // Picture data is left null; the name comes from the result's file
                                // path, the frame type from its error code and the path from its
                                // error message.
                                PictureInfo pictureInfo = new PictureInfo();
                                pictureInfo.setLocation(taskResult.getLocation());
                                pictureInfo.setData(null);
                                pictureInfo.setName(taskResult.getFilePath());
                                pictureInfo.setFrameType(taskResult.getErrCode());
                                pictureInfo.setPath(taskResult.getErrMsg());
                                result.add(pictureInfo);
                            }
                        }
                        listener.onTaskResult(taskId, type, result);
                    } else {
                        listener.onTaskResult(taskId, type, null);
                    }
                }
            });
        }
    }




    @Override
    public final void onRoute(final LocationRecord record) {
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onGpsDataChanged(record);
                }
            });
        }
    }

    @Override
    public final void onMessage(final String message) {
        if (listener != null) {
            // Not posted to the handler, so the listener runs on whatever thread the session used
            // for this call.
            listener.onSendLogs(message);
        }
    }

    public final void startCollecting() {
        if (engine != null) {
            engine.startCollecting();
            engine.resume();
        }
    }

    public final void stopCollecting() {
        if (engine != null) {
            engine.stopCollecting();
            engine.pause();
        }
    }

    public final long getLastId() {
        long id = -1;
        if (engine != null) {
            id = engine.getLastId();
            DebugLog.log();
        }else{
            DebugLog.log();
        }
        return id;
    }

}
