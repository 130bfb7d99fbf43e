/*
 * Watches video folders for clips over 1,024,000 bytes, stores each clip's time span in a
 * VideoFileDao, reports merged recording ranges to a SessionCallback, and cuts still frames from
 * the stored clips at trajectory point times. start runs checkFile, which hands a database cleanup
 * task and an external-folder watcher task to a cached thread pool and starts a FileScanner that
 * gets this controller as its Executable. execute adds a second watcher on the scanner's path, and
 * both watchers feed one shared listener. extractImage turns each point into frames saved as JPEG
 * files with JSON metadata and returns the results through onBatch. When a frame fails and the
 * newest clip is stale, extractImage restarts monitoring, and the request it stored in tempTasks
 * is replayed once the new external watcher is registered.
 */
package com.tortetia.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 轨迹图片捕捉调度器
 */
public class ExtractImageController implements Executable {

    /**
     * Receives range updates, removals, batches, finish and, through log(), every log line; some
     * paths check it for null before use and others do not.
     */
    private SessionCallback callback;
    /**
     * Set by start and cleared by stop; checkFile and extractImage return at once while it is
     * false, so extractImage's restart keeps working only because stopCheck leaves it true.
     */
    private boolean running = false;
    /**
     * Instance used only for getRecordTime; clip duration and frames come from MediaUtils' static
     * methods.
     */
    private MediaUtils videoHelper = new MediaUtils();
    /**
     * Made anew by each checkFile; execute watches its path, and stopCheck calls stop on it, so
     * stopCheck needs an earlier checkFile.
     */
    private FileScanner scanner;
    /**
     * Folder watched by the external watcher and also the root under which extracted images are
     * written, as path/image/taskId/.
     */
    private String externalPath = null;
    // sd1卡的监控
    private boolean sd1Monitoring = false;
    // sd2卡的监控
    private boolean sd2Monitoring = true;
    //应用存储的监控
    private boolean monitorStarted = false;
    /**
     * Cached pool created lazily by checkFile and shut down with shutdownNow, then set to null, by
     * stopCheck; execute submits to it, so execute needs a checkFile first.
     */
    private ExecutorService executor;
    /**
     * Copied from the config in start and written into each saved image's JSON metadata.
     */
    private String guid = "";
    /**
     * Extensions handed to both EventFilter watchers; filled once in the constructor.
     */
    private List<String> extensions = new ArrayList<>();
    /**
     * Holds at most one GPS-to-system time pair because setOffset clears it before each put;
     * onAppeared reads that pair to convert a new clip's times to GPS time.
     */
    private Hashtable<Long, Long> offsetMap = new Hashtable<>();
    private Context context;
    /**
     * 视频超过30分钟视为过期
     */
    private long taskTimeoutMillis = 30 * 60 * 1000L;
    /**
     * One listener shared by the external and internal watchers, so events from both folders go
     * into the same database and the same callbacks.
     */
    private EventFilter.FilterListener fileListener;
    private EventFilter internalWatcher;
    private EventFilter externalWatcher;
    /**
     * Store of known clips with start and end in system time and, when known, GPS time; the
     * cleanup task, the range merge and the frame lookup all read it.
     */
    private VideoFileDao videoDatabase;
    /**
     * Holds the last request extractImage received outside a restart, at most one entry, so it can
     * be replayed after monitoring restarts.
     */
    private List<RouteResult> tempTasks = new ArrayList<>();
    /**
     * True from the moment a failed frame triggers a restart until extractImage completes its next
     * run; while true, extractImage neither replaces tempTasks nor checks results for errors.
     */
    private boolean skipExtract = false;
    /**
     * Lines gathered by appendLog when log upload is on; drainLog empties them into error
     * messages. Executor threads and extractImage callers both append to it.
     */
    private StringBuffer logBuffer = new StringBuffer();
    /**
     * Default config until start replaces it, so isUploadLogs can be read even before start.
     */
    private ConfigObj taskParams = new ConfigObj();

    /**
     * Only sets up state and the shared listener; nothing is watched until start.
     */
    public ExtractImageController(Context context, String path, SessionCallback callback) {
        this.callback = callback;
        this.externalPath = path;
        this.context = context;
        this.videoDatabase = new VideoFileDao(context);

        extensions.add("mp4");
        extensions.add("ts");
        extensions.add("3gp");
        extensions.add("avi");
        extensions.add("mov");
        extensions.add("flv");
        // onMatched only fills the database, onAppeared stores a new clip and reports it, and
        // onRemoved reports a deleted clip and drops its row.
        fileListener = new EventFilter.FilterListener() {
            @Override
            public void onAppeared(String path) {
                Logger2.getLog();
                log("外置卡----监听到创建的mp4文件为" + path);
                File file = new File(path);
                // Files under 1000 * 1024 = 1,024,000 bytes are ignored and never reach the
                // database.
                if (file.length() < 1000 * 1024) {
                    Logger2.getLog();
                    log("外置卡----onFileCreate() called with: " + "创建文件:" + "文件太小");

                } else {
                    long duration = MediaUtils.extractDuration(path);
                    long createTime = videoHelper.getRecordTime(path);
                    Logger2.getLog();
                    // The record time is taken as the clip's end; when it gives nothing but a
                    // positive duration exists, the file's last-modified time stands in.
                    if (duration > 0 && createTime <= 0)
                        createTime = new File(path).lastModified();
                    VideoFile video = new VideoFile();
                    video.setLastModifyTime(createTime);
                    // Start is end minus duration: an end of 10:05:00 with a duration of 300,000
                    // ms gives a start of 10:00:00.
                    video.setCreateTime(createTime - duration);
                    video.setName(path);
                    Logger2.getLog();
                    if (video.isTimestamped()) {
                        long oldGpsTime = 0;
                        long oldSysTime = 0;

                        // The loop leaves the last entry's values; setOffset keeps one entry, so
                        // that is the only pair. With an empty map both values stay 0.
                        for (Map.Entry<Long, Long> entry : offsetMap
                                .entrySet()) {
                            oldGpsTime = entry.getKey();
                            oldSysTime = entry.getValue();
                        }
                        // GPS times are set only when the stored system time lies strictly inside
                        // the clip. Example: pair GPS 5,000,500 and system 5,000,000 gives an
                        // offset of 500, so a clip from 4,990,000 to 5,010,000 gets GPS times
                        // 4,990,500 to 5,010,500.
                        if (oldSysTime > video.getCreateTime()
                                && oldSysTime < video.getLastModifyTime()) {
                            long offset = oldGpsTime - oldSysTime;

                            long startTime = offset + video.getCreateTime();
                            long endTime = offset + video.getLastModifyTime();
                            video.setCreateGpsTime(startTime);
                            video.setLastModifyGpsTime(endTime);
                        }
                        // The clip is stored whether or not its GPS times were set.
                        videoDatabase.insert(video);
                        if (callback != null) {
                            boolean hasChange = callback.addRange(video.getCreateTime(), video.getLastModifyTime(), video.getName());
                            Logger2.getLog();
                            log("外置卡----- 检测文件" + path + "创建结果为" + hasChange);
                        }

                        //扫描完成调用
                        if (sd1Monitoring && sd2Monitoring) {
                            // Ranges are merged and sent only while both monitoring flags are
                            // true, that is, once the external watcher task has registered.
                            List<VideoFile> vedioFileList = videoDatabase.findAll();
                            if (vedioFileList != null && !vedioFileList.isEmpty()) {
                                Logger2.getLog();
                                appendLog("视频数据为" + Arrays.toString(vedioFileList.toArray(new VideoFile[0])), logBuffer, taskParams.isUploadLogs());
                                log("视频数据为" + Arrays.toString(vedioFileList.toArray(new VideoFile[0])));
                                //合并视频时间段
                                ArrayList<long[]> vedioList = new ArrayList<>();
                                int size = vedioFileList.size();
                                // findAll returned a non-empty list, so index 0 exists and seeds
                                // the first range.
                                long[] vedioFile = {vedioFileList.get(0).getCreateTime(), vedioFileList.get(0).getLastModifyTime()};
                                vedioList.add(vedioFile);
                                // Each file is compared only with the last merged range, so the
                                // result depends on the order findAll returns. A file starting at
                                // most 60,000 ms after that range's end extends it: range [0,
                                // 300,000] and a file from 330,000 to 600,000 give [0, 600,000],
                                // since 330,000 − 60,000 = 270,000 ≤ 300,000.
                                for (int i = 1; i < size; i++) {
                                    VideoFile videoFile = vedioFileList.get(i);
                                    int vedioSize = vedioList.size();
                                    long[] old_vedioFile = vedioList.get(vedioSize - 1);
                                    long endTime = old_vedioFile[1];
                                    if ((videoFile.getCreateTime() - 60 * 1000) <= endTime) {
                                        old_vedioFile[1] = videoFile.getLastModifyTime();
                                    } else {
                                        long[] new_vedioFile = {videoFile.getCreateTime(), videoFile.getLastModifyTime()};
                                        vedioList.add(new_vedioFile);
                                    }
                                }
                                Logger2.getLog();
                                appendLog("updateVedioFileStatus() called with: ", logBuffer, taskParams.isUploadLogs());
                                log("updateVedioFileStatus() called with: ");
                                for (long[] vedioFileHull : vedioList) {
                                    appendLog("视频时间段为" + DateUtils.formatDateTime(vedioFileHull[0]) + "------" + DateUtils.formatDateTime(vedioFileHull[1]), logBuffer, taskParams.isUploadLogs());
                                    log("视频时间段为" + DateUtils.formatDateTime(vedioFileHull[0]) + "------" + DateUtils.formatDateTime(vedioFileHull[1]));
                                }
                                // Sent after the single addRange above, as the full merged picture
                                // of every stored clip.
                                callback.onRanges(vedioList);
                            }
                        }

                    } else {
                        Logger2.getLog();
                        log("外置卡---onFileCreate() called with: 创建文件:文件无效");
                    }
                }
            }

            @Override
            public void onRemoved(String path) {
                File file = new File(path);
                // A deleted file has no length any more; the database lookup decides below.
                if (file.exists() && file.length() < 1000 * 1024) {
                } else {
                    // Paths never stored, such as small files, find no row and are ignored; a
                    // known clip is reported by its end time before its row is deleted.
                    VideoFile entity = videoDatabase.findByName(path);
                    if (null != entity) {
                        if (callback != null) {
                            boolean hasChange = callback.addItem(entity.getLastModifyTime(), path);
                            Logger2.getLog();
                            log("外置卡-----删除文件，检测文件" + path + "删除结果为" + hasChange);
                        }
                        VideoFileDao.deleteByName(path);
                    }
                }
            }

            @Override
            public void onMatched(String path) {
                // Unlike onAppeared, this only fills the database: no GPS times, no callbacks, no
                // merge. Paths already stored are skipped, so a repeated scan adds no duplicates.
                File file = new File(path);
                Logger2.getLog();
                log("外置卡----onFileFind() called with: " + "发现文件:" + "path = [" + path + "]");
                if (file.length() < 1000 * 1024) {
                    Logger2.getLog();
                    log("外置卡----onFileFind() called with: " + "发现文件:" + "文件太小");
                } else {
                    if (!videoDatabase.existsByName(path)) {
                        long duration = MediaUtils.extractDuration(path);
                        long createTime = videoHelper.getRecordTime(path);
                        Logger2.getLog();
                        if (duration > 0 && createTime <= 0)
                            createTime = new File(path).lastModified();
                        VideoFile videoFile = new VideoFile();
                        videoFile.setLastModifyTime(createTime);
                        videoFile.setCreateTime(createTime - duration);
                        videoFile.setName(path);
                        Logger2.getLog();
                        if (videoFile.isTimestamped()) {
                            videoDatabase.insert(videoFile);
                        }
                    } else {
                        Logger2.getLog();
                        log("外置卡----onFileFind() called with: " + "发现文件:" + "文件已存在数据库");
                    }
                }
            }
        };
    }

    /**
     * 开始监控视频文件
     */
    public void start(ConfigObj object) {
        log("extractImage --start--");
        // A second start while running is ignored and keeps the first config.
        if (!running) {
            taskParams = object;
            guid = taskParams.getGuid();
            Logger2.getLog();
            running = true;
            checkFile();
        }
    }

    /**
     * 清理无效数据并启动文件监控
     */
    private void checkFile() {
        Logger2.getLog();
        appendLog("ExtractImageController checkFile", logBuffer, taskParams.isUploadLogs());
        log("ExtractImageController checkFile");
        // Also reached from extractImage's restart after stopCheck, which leaves running true, so
        // the check passes there.
        if (!running) {
            Logger2.getLog();
            appendLog("ExtractImageController not running。", logBuffer, taskParams.isUploadLogs());
            log("ExtractImageController not running。");
            return;
        }
        Logger2.getLog();
        appendLog("ExtractImageController checkFile---", logBuffer, taskParams.isUploadLogs());
        log("ExtractImageController checkFile---");
        // stopCheck sets executor to null, so a restart gets a fresh pool here.
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        // The cleanup and the watcher task go to a cached pool, so they may run at the same time;
        // neither waits for the other.
        try {
            //清理数据库中无效的数据，跟文件都不存在的数据
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    appendLog("检测并删除无效数据库数据", logBuffer, taskParams.isUploadLogs());
                    log("检测并删除无效数据库数据");
                    List<VideoFile> videoFileList = videoDatabase.findAll();
                    if (videoFileList != null && !videoFileList.isEmpty()) {
                        for (VideoFile file : videoFileList) {
                            File filev = new File(file.getName());
                            // A row is kept only if its clip is timestamped and its file still
                            // exists.
                            if (!(file.isTimestamped() && filev.exists())) {
                                VideoFileDao.deleteByName(file.getName());
                                appendLog("delInvalidData--delete===" + file.getName(), logBuffer, taskParams.isUploadLogs());
                                log("delInvalidData--delete===" + file.getName());
                            }
                        }
                    }
                }
            });
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    Logger2.getLog();
                    appendLog("外置卡---开始监听,path===" + externalPath, logBuffer, taskParams.isUploadLogs());
                    log("外置卡---开始监听,path===" + externalPath);
                    EventFilter watcher = externalWatcher = new EventFilter(externalPath, extensions);
                    externalWatcher.setListener(fileListener);
                    Logger2.getLog();
                    appendLog("外置卡---开始监听文件夹变动", logBuffer, taskParams.isUploadLogs());
                    log("外置卡---开始监听文件夹变动");
                    externalWatcher.startWatching();
                    // A stop while this task ran interrupted it, maybe before the watcher was stored:
                    // the watcher is stopped here then.
                    if (Thread.currentThread().isInterrupted()) {
                        watcher.stopWatching();
                        return;
                    }
                    Logger2.getLog();
                    appendLog("外置卡---文件夹所有任务注册完毕", logBuffer, taskParams.isUploadLogs());
                    log("外置卡---文件夹所有任务注册完毕");
                    // sd2Monitoring starts true and is not assigned anywhere in this class, so
                    // this flag alone opens the merge, finish and replay steps below.
                    sd1Monitoring = true;
                    //扫描完成调用
                    if (sd1Monitoring && sd2Monitoring) {
                        List<VideoFile> vedioFileList = videoDatabase.findAll();
                        if (vedioFileList != null && !vedioFileList.isEmpty()) {
                            Logger2.getLog();
                            appendLog("视频数据为" + Arrays.toString(vedioFileList.toArray(new VideoFile[0])), logBuffer, taskParams.isUploadLogs());
                            log("视频数据为" + Arrays.toString(vedioFileList.toArray(new VideoFile[0])));
                            //合并视频时间段
                            ArrayList<long[]> vedioList = new ArrayList<>();
                            int size = vedioFileList.size();
                            long[] vedioFile = {vedioFileList.get(0).getCreateTime(), vedioFileList.get(0).getLastModifyTime()};
                            vedioList.add(vedioFile);
                            for (int i = 1; i < size; i++) {
                                VideoFile videoFile = vedioFileList.get(i);
                                int vedioSize = vedioList.size();
                                long[] old_vedioFile = vedioList.get(vedioSize - 1);
                                long endTime = old_vedioFile[1];
                                if ((videoFile.getCreateTime() - 60 * 1000) <= endTime) {
                                    old_vedioFile[1] = videoFile.getLastModifyTime();
                                } else {
                                    long[] new_vedioFile = {videoFile.getCreateTime(), videoFile.getLastModifyTime()};
                                    vedioList.add(new_vedioFile);
                                }
                            }
                            Logger2.getLog();
                            appendLog("updateVedioFileStatus() called with: ", logBuffer, taskParams.isUploadLogs());
                            log("updateVedioFileStatus() called with: ");
                            for (long[] vedioFileHull : vedioList) {
                                appendLog("视频时间段为" + DateUtils.formatDateTime(vedioFileHull[0]) + "------" + DateUtils.formatDateTime(vedioFileHull[1]), logBuffer, taskParams.isUploadLogs());
                                log("视频时间段为" + DateUtils.formatDateTime(vedioFileHull[0]) + "------" + DateUtils.formatDateTime(vedioFileHull[1]));
                            }
                            callback.onRanges(vedioList);
                        }
                    }

                    Logger2.getLog();
                    appendLog("fileFindFinished()--11---isSd1Monitor==" + sd1Monitoring + "===isSd2Monitor==" + sd2Monitoring, logBuffer, taskParams.isUploadLogs());
                    log("fileFindFinished()--11---isSd1Monitor==" + sd1Monitoring + "===isSd2Monitor==" + sd2Monitoring);
                    // finish and the replay happen only on this task, so a request stored by a
                    // restart waits until the new external watcher is registered.
                    if (sd1Monitoring && sd2Monitoring) {
                        Logger2.getLog();
                        appendLog("fileFindFinished()--22---", logBuffer, taskParams.isUploadLogs());
                        log("fileFindFinished()--22---");
                        if (callback != null) {
                            callback.finish();
                            //执行重启前暂存的截图任务
                            // Under the same lock as extractImage, which reads and writes the list and flag.
                            synchronized (ExtractImageController.this) {
                                // skipExtract is true only after a restart, so a normal start
                                // replays nothing; tempTasks holds at most one request.
                                if (skipExtract && tempTasks != null && tempTasks.size() > 0) {
                                    Logger2.getLog();
                                    appendLog("fileFindFinished()----imageTempTasklist个数==" + tempTasks.size(), logBuffer, taskParams.isUploadLogs());
                                    log("fileFindFinished()----imageTempTasklist个数==" + tempTasks.size());
                                    for (int i = 0; i < tempTasks.size(); i++) {
                                        RouteResult imageTask = tempTasks.get(i);
                                        // extractImage is synchronized on this same object, so the
                                        // call re-enters the lock already held. With skipExtract
                                        // still true it neither replaces the stored request nor
                                        // checks for failures, and it clears skipExtract when it
                                        // reaches onBatch.
                                        extractImage(imageTask.getConfig(), imageTask.getPoints(), imageTask.isSuccess());
                                    }
                                    // Cleared after the replay so the same request is not replayed
                                    // at a later restart.
                                    tempTasks.clear();
                                }
                            }
                        }
                    }
                }
            });
            // The scanner gets this controller as its Executable; execute is the method that adds
            // the internal watcher.
            scanner = new FileScanner(context, this);
            scanner.start();
        } catch (Exception e) {
            // A failure while submitting or starting the scanner is only logged; running stays
            // true.
            Logger2.getLog();
            appendLog("ExtractImageController checkFileStart err==" + e, logBuffer, taskParams.isUploadLogs());
            log("ExtractImageController checkFileStart err==" + e);
        }
        Logger2.getLog();
        appendLog("ExtractImageController checkFile----end-", logBuffer, taskParams.isUploadLogs());
        log("ExtractImageController checkFile----end-");
    }

    /**
     * 停止监控
     */
    public void stop() {
        // stopCheck runs only on the first stop after start; with running false, later
        // extractImage calls return at once.
        if (running) {
            running = false;
            stopCheck();
        }
    }

    /**
     * 停止扫描
     */
    private void stopCheck() {
        Logger2.getLog();
        appendLog("checkFileStop()-----", logBuffer, taskParams.isUploadLogs());
        log("checkFileStop()-----");
        // shutdownNow interrupts tasks already running, which the external watcher task checks
        // right after startWatching.
        if (executor != null) {
            executor.shutdownNow();
        }
        executor = null;
        // Resetting the flags keeps the merge off until the next checkFile registers again, and
        // lets execute add the internal watcher again.
        if (externalWatcher != null) {
            externalWatcher.stopWatching();
            externalWatcher = null;
            sd1Monitoring = false;
        }
        if (internalWatcher != null) {
            internalWatcher.stopWatching();
            internalWatcher = null;
            monitorStarted = false;
        }
        scanner.stop();
        Logger2.getLog();
        appendLog("checkFileStop()---end--", logBuffer, taskParams.isUploadLogs());
        log("checkFileStop()---end--");
    }

    /**
     * 抽取图片
     */
    public synchronized void extractImage(ConfigInfo config, List<TrajectoryData> list, boolean useGpsTime) {
        // Synchronized, so a caller's request and the watcher task's replay never interleave.
        // Apart from the early return below, a call ends in one onBatch with every point's
        // results, unless a failure restarts monitoring, in which case it returns without onBatch
        // and the stored request is replayed later.
        appendLog("extractImage start channel==" + 0, logBuffer, taskParams.isUploadLogs());
        // Returns before storing anything, so a request made while stopped is not kept for replay.
        if (!running || callback == null || list == null || list.isEmpty()) {
            return;
        }
        appendLog("extractImage start2", logBuffer, taskParams.isUploadLogs());
        // Outside a restart every call replaces the stored request with itself, so only the latest
        // request can be replayed.
        if ((!skipExtract) && tempTasks != null) {
            appendLog("extractImage tempTasks", logBuffer, taskParams.isUploadLogs());
            tempTasks.clear();
            RouteResult imageTask = new RouteResult();
            imageTask.setConfig(config);
            imageTask.setPoints(list);
            imageTask.setSuccess(useGpsTime);
            tempTasks.add(imageTask);
        }
        List<TaskResult> resultList = new ArrayList<>();
        String taskId = config.getTask().getId();
        // Stays -1 if no point yields results, and -1 is then stored as the config's last execute
        // time.
        long lastTime = -1;
        for (TrajectoryData point : list) {
            // Points without a positive time on the chosen clock are skipped.
            if (useGpsTime) {
                if (point.getTime() <= 0) {
                    Logger2.getLog();
                    appendLog("任务" + taskId + " 的GPS提取时间点无效", logBuffer, taskParams.isUploadLogs());
                    continue;
                }
            } else {
                if (point.getSysTime() <= 0) {
                    Logger2.getLog();
                    appendLog("任务" + taskId + " 获取的轨迹点无效", logBuffer, taskParams.isUploadLogs());
                    continue;
                }
            }
            // In system-time mode this call may move the point's sysTime to the time of the frame
            // actually taken, and lastTime below reads that moved value.
            ArrayList<TaskResult> imageList = extractImageByTime(taskId, point, useGpsTime);
            if (!imageList.isEmpty()) {
                // Outside a restart, the first failed result decides whether monitoring restarts;
                // successes before it are only logged.
                if (!skipExtract) {
                    for (int k = 0; k < imageList.size(); k++) {
                        TaskResult taskResult = imageList.get(k);
                        if (taskResult.getErrCode() == 0) {
                            //存储成功日志
                            Logger2.getLog();
                            log("get image succ taskId = " + taskId);
                        } else {
                            //存储失败日志
                            Logger2.getLog();
                            appendLog("get image fail taskId==" + taskId, logBuffer, taskParams.isUploadLogs());
                            log("get image fail taskId==" + taskId);
                            //判断视频是否时间过久
                            boolean isExceeds = false;
                            // A restart happens when the clip findFirst returns ended more than
                            // taskTimeoutMillis = 1,800,000 ms before now, or when the database
                            // has no clip. Example: an end 31 minutes ago is 1,860,000 ms old,
                            // over the limit.
                            VideoFile vedioFile = videoDatabase.findFirst();
                            if (vedioFile != null) {
                                long currentTime = System.currentTimeMillis();
                                if ((currentTime - vedioFile.getLastModifyTime()) > taskTimeoutMillis) {
                                    Logger2.getLog();
                                    appendLog("isVideoTimeDated()----已过30分钟", logBuffer, taskParams.isUploadLogs());
                                    log("isVideoTimeDated()----已过30分钟");
                                    isExceeds = true;
                                }
                            } else {
                                Logger2.getLog();
                                appendLog("isVideoTimeDated()----vedioFileBean==null", logBuffer, taskParams.isUploadLogs());
                                log("isVideoTimeDated()----vedioFileBean==null");
                                isExceeds = true;
                            }
                            // The flag is set before stopCheck and checkFile, so the rebuilt
                            // watcher task finds it true and replays the stored request; checkFile
                            // rebuilds the pool, watchers and scanner because running is still
                            // true.
                            if (isExceeds) {
                                Logger2.getLog();
                                appendLog("isVideoTimeDated()===true", logBuffer, taskParams.isUploadLogs());
                                log("isVideoTimeDated()===true");
                                // 重启监控
                                skipExtract = true;
                                stopCheck();
                                checkFile();
                            }
                            // Only the first failed result of a point is examined.
                            break;
                        }
                    }
                    // The restart ends this call with no onBatch; the whole request reruns from
                    // tempTasks after the new external watcher is registered.
                    if (skipExtract) {
                        // 跳出整个extractImage（） 程序
                        Logger2.getLog();
                        appendLog("跳出整个extractImage（）===return", logBuffer, taskParams.isUploadLogs());
                        log("跳出整个extractImage（）===return");
                        return;
                    }
                }
                Logger2.getLog();
                appendLog("保存结果----", logBuffer, taskParams.isUploadLogs());
                log("保存结果----");
                // Failed results are kept too, so onBatch also carries error codes.
                resultList.addAll(imageList);
                lastTime = Math.max(lastTime, point.getSysTime());
            }
        }
        Logger2.getLog();
        log("发送结果到dispatch----");
        config.setLastExcuteTime(lastTime);
        callback.onBatch(config, resultList);
        // Reset after each completed run, which also ends the restart mode of a replay.
        skipExtract = false;
    }

    /**
     * 抽取图片
     *
     * @param useGpsTime 是否使用GPS时间
     */
    private ArrayList<TaskResult> extractImageByTime(String taskId, TrajectoryData current, boolean useGpsTime) {
        // Returns one result per clip the DAO returns for the point's time, each a saved frame or
        // an error code, then trims the saved images to the largest. With no clip the list holds a
        // single 3004 error.
        Logger2.getLog();
        if (useGpsTime) {
            appendLog("任务" + taskId + "触发时间为  " + DateUtils.formatDateTime(current.getTime()), logBuffer, taskParams.isUploadLogs());
        } else {
            appendLog("任务" + taskId + "触发时间为  " + DateUtils.formatDateTime(current.getSysTime()), logBuffer, taskParams.isUploadLogs());
        }
        ArrayList<TaskResult> resultList = new ArrayList<>();
        Logger2.getLog();
        appendLog("extractImageByTime()===RELEASE_CHANNEL==" + 0, logBuffer, taskParams.isUploadLogs());
        ArrayList<VideoFile> vedioFileList = null;
        // The GPS query matches the point's GPS time against clip GPS times set in onAppeared; the
        // other query uses system times.
        if (useGpsTime) {
            vedioFileList = videoDatabase.findByGpsCreateTime(current.getTime());
        } else {
            vedioFileList = videoDatabase.findByCreateTime(current.getSysTime());
        }
        if (!vedioFileList.isEmpty()) {
            Logger2.getLog();
            appendLog("点位 " + current + "对应视频文件个数==" + vedioFileList.size(), logBuffer, taskParams.isUploadLogs());
            // Each video's offset is taken from the point's own time, not from one written back below.
            long pointTime = useGpsTime ? current.getTime() : current.getSysTime();
            for (VideoFile videoFile : vedioFileList) {
                //判断视频文件是否可用
                if (videoFile.isTimestamped()) {
                    Logger2.getLog();
                    appendLog("点位 " + current + "对应视频文件" + videoFile, logBuffer, taskParams.isUploadLogs());
                    long offset;
                    if (useGpsTime) {
                        // The offset is the frame position in ms from the clip start: a point at
                        // 10:00:05.250 in a clip starting at 10:00:00 gives 5,250.
                        offset = pointTime - videoFile.getCreateGpsTime();
                    } else {
                        offset = pointTime - videoFile.getCreateTime();
                    }
                    boolean tryNextFrame = true;
                    Bitmap bm = null;
                    // Steps back 100 ms until a frame comes out or the offset is no longer
                    // positive. Example: 5,250 and 5,150 give no frame, 5,050 does, so the frame
                    // at 5,050 ms is used. An offset ≤ 0 at the start skips extraction and leaves
                    // bm null.
                    while ((offset > 0) && tryNextFrame) {
                        bm = MediaUtils.extractFrame(videoFile.getName(), offset);
                        Logger2.getLog();
                        appendLog("bm==null===" + (bm == null), logBuffer, taskParams.isUploadLogs());
                        if (bm == null) {
                            offset -= 100;
                        } else {
                            tryNextFrame = false;
                        }
                    }


                    // The point's time is set to the last offset tried even when no frame was
                    // found, so the file name, JSON and result all carry the frame's time.
                    if (useGpsTime) {
                        current.setTime(offset + videoFile.getCreateGpsTime());
                    } else {
                        current.setSysTime(offset + videoFile.getCreateTime());
                    }
                    Logger2.getLog();
                    appendLog("extractImageByTime() called with: " + "mTaskId = [" + taskId + "], " + "bm = [" + bm + "]", logBuffer, taskParams.isUploadLogs());
                    if (null != bm) {
                        try {
                            // Metadata is built from the point after its time was moved to the
                            // frame.
                            String addStr = UploadJsonBuilder.buildJson(taskId, guid, current);
                            Logger2.getLog();
                            appendLog("extractImageByTime() called with: " + "mTaskId = [" + taskId + "], " + "追加数据为 = [" + addStr + "]", logBuffer, taskParams.isUploadLogs());
                            StringBuilder builder = new StringBuilder();
                            // The name is externalPath/image/taskId/ plus time_lng_lat directly
                            // followed by a short MD5 of the clip path and .jpg; the hash keeps
                            // names apart when two clips cover the same point.
                            if (useGpsTime) {
                                builder.append(externalPath)
                                        .append("/image")
                                        .append("/")
                                        .append(taskId)
                                        .append("/")
                                        .append(DateUtils.formatUnderscoreDateTime(current.getTime()))
                                        .append("_")
                                        .append(current.getLng())
                                        .append("_")
                                        .append(current.getLat())
                                        .append(DigestUtil.shortMd5(videoFile.getName()))
                                        .append(".jpg");
                            } else {
                                builder.append(externalPath)
                                        .append("/image")
                                        .append("/")
                                        .append(taskId)
                                        .append("/")
                                        .append(DateUtils.formatUnderscoreDateTime(current.getSysTime()))
                                        .append("_")
                                        .append(current.getLng())
                                        .append("_")
                                        .append(current.getLat())
                                        .append(DigestUtil.shortMd5(videoFile.getName()))
                                        .append(".jpg");
                            }
                            String fileName = builder.toString();
                            appendLog("extractImageByTime() fileName===" + fileName, logBuffer, taskParams.isUploadLogs());
                            // If saving or building the name throws, the result becomes error 3001
                            // with no file path.
                            ImageFileUtils.saveBitmap(fileName, bm, addStr);
                            //保存成功日志
                            Logger2.getLog();
                            // 存储图片结果
                            TaskResult taskResult = new TaskResult();
                            // The coordinates are in 1E-7 degrees, which an int holds whole.
                            taskResult.setLocation(new Point((int) current.getLng(), (int) current.getLat()));
                            if (useGpsTime) {
                                taskResult.setTimeStamp(current.getTime());
                            } else {
                                taskResult.setTimeStamp(current.getSysTime());
                            }
                            appendLog("点位 " + current + "  取图成功", logBuffer, taskParams.isUploadLogs());
                            taskResult.setFilePath(fileName);
                            taskResult.setErrCode(0);
                            resultList.add(taskResult);
                            Logger2.getLog();
                        } catch (Exception e) {
                            Logger2.getLog();
                            appendLog("点位 " + current + "  保存文件出错" + e, logBuffer, taskParams.isUploadLogs());
                            TaskResult taskResult = new TaskResult();
                            taskResult.setErrCode(3001);
                            // drainLog empties the shared buffer, so each error message carries
                            // the lines logged since the previous drain, or an empty string when
                            // upload is off.
                            taskResult.setErrMsg("保存文件出错:" + drainLog(logBuffer, taskParams.isUploadLogs()));
                            resultList.add(taskResult);
                        }
                    } else {//保存失败日志
                        Logger2.getLog();
                        appendLog("点位 " + current + "无法截取指定帧的视频文件", logBuffer, taskParams.isUploadLogs());
                        TaskResult taskResult = new TaskResult();
                        // 3002: no frame could be taken at any offset tried.
                        taskResult.setErrCode(3002);
                        taskResult.setErrMsg("无法截取指定帧的视频文件:" + drainLog(logBuffer, taskParams.isUploadLogs()));
                        resultList.add(taskResult);
                    }
                } else {
                    Logger2.getLog();
                    appendLog("点位 " + current + " 对应视频文件无效 " + videoFile, logBuffer, taskParams.isUploadLogs());
                    TaskResult taskResult = new TaskResult();
                    // 3003: the DAO returned a clip that is not timestamped.
                    taskResult.setErrCode(3003);
                    taskResult.setErrMsg("对应视频文件无效:" + drainLog(logBuffer, taskParams.isUploadLogs()));
                    resultList.add(taskResult);
                }
            }
            // Any exception while comparing files is logged, and the list is returned as it stands
            // at that moment.
            try {
            //多个结果时去掉较小的图片
            if (resultList.size() > 1) {
                // Only the largest saved image survives, scanning from the end. With sizes 30, 80
                // and 50 KB at indices 0 to 2, index 2 sets 50 KB, index 1 is larger so index 2's
                // result is removed, and index 0 is smaller and removed. Removals touch only
                // indices at or above j, so the downward walk stays valid.
                TaskResult tempTaskResult = null;
                long imageLength = 0;
                boolean isFirst = true;
                Logger2.getLog();
                appendLog("extractImageByTime() resultList size before: " + resultList.size(), logBuffer, taskParams.isUploadLogs());
                for (int j = resultList.size() - 1; j >= 0; j--) {
                    TaskResult taskResult = resultList.get(j);
                    Logger2.getLog();
                    appendLog("extractImageByTime() (\"\" != taskResult.getFilePath() && null != FileUtils.readFile(taskResult.getFilePath())): " + (("" != taskResult.getFilePath() && FileUtils.readBytes(taskResult.getFilePath()) != null)), logBuffer, taskParams.isUploadLogs());
                    if ("" != taskResult.getFilePath() && FileUtils.readBytes(taskResult.getFilePath()) != null) {
                        if (isFirst) {
                            imageLength = FileUtils.readBytes(taskResult.getFilePath()).length;
                            isFirst = false;
                            Logger2.getLog();
                            appendLog("extractImageByTime() imageLength : " + imageLength, logBuffer, taskParams.isUploadLogs());
                            tempTaskResult = taskResult;
                        }

                        Logger2.getLog();
                        appendLog("extractImageByTime() FileUtils.readFile(taskResult.getFilePath()).length : " + FileUtils.readBytes(taskResult.getFilePath()).length, logBuffer, taskParams.isUploadLogs());
                        if (imageLength > FileUtils.readBytes(taskResult.getFilePath()).length) {
                            Logger2.getLog();
                            appendLog("extractImageByTime() image size: " + imageLength + "delete2", logBuffer, taskParams.isUploadLogs());
                            resultList.remove(j);
                        } else if (imageLength < FileUtils.readBytes(taskResult.getFilePath()).length) {
                            imageLength = FileUtils.readBytes(taskResult.getFilePath()).length;
                            resultList.remove(tempTaskResult);
                            Logger2.getLog();
                            appendLog("extractImageByTime() delete1", logBuffer, taskParams.isUploadLogs());
                            tempTaskResult = taskResult;
                        } else {
                            Logger2.getLog();
                            appendLog("extractImageByTime() image size same ", logBuffer, taskParams.isUploadLogs());
                        }
                    }
                }
                Logger2.getLog();
                appendLog("extractImageByTime() resultList size after: " + resultList.size(), logBuffer, taskParams.isUploadLogs());
                if (resultList.size() > 0) {
                    appendLog("extractImageByTime() after image size: " + resultList.get(0).getFilePath(), logBuffer, taskParams.isUploadLogs());
                }
            } else {
                Logger2.getLog();
                appendLog("extractImageByTime() resultList size : " + resultList.size(), logBuffer, taskParams.isUploadLogs());
            }
        } catch (Exception e){
            Logger2.getLog();
            appendLog("image dispose err="+e, logBuffer, taskParams.isUploadLogs());
        }
        } else {
            // 3004: no clip matches the point; this still makes the list non-empty, so
            // extractImage treats it as a failure that can trigger a restart.
            Logger2.getLog();
            appendLog("点位 " + current + "找不到视频文件", logBuffer, taskParams.isUploadLogs());
            TaskResult taskResult = new TaskResult();
            taskResult.setErrCode(3004);
            taskResult.setErrMsg("找不到视频文件:" + drainLog(logBuffer, taskParams.isUploadLogs()));
            resultList.add(taskResult);
        }
        return resultList;
    }

    /**
     * 记录GPS时间与系统时间的对应关系，只保留最新一组
     */
    public void setOffset(long gpsTime, long sysTime) {
        // Clearing first leaves exactly one pair, which onAppeared reads back.
        offsetMap.clear();
        offsetMap.put(gpsTime, sysTime);
    }

    /**
     * Adds a watcher on the scanner's folder once per monitoring run: monitorStarted is set after
     * the attempt even if the folder is missing or not writable, so no retry happens until
     * stopCheck resets it. Needs the executor that checkFile creates.
     */
    @Override
    public final void execute() {
        Logger2.getLog();
        if (!monitorStarted) {
            // 开始监控
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    if (new File(scanner.path).exists()
                            && new File(scanner.path).canWrite()) {
                        String path = scanner.path;
                        Logger2.getLog();
                        Logger2.getLog();
                        internalWatcher = new EventFilter(path,
                                extensions);
                        internalWatcher.setListener(fileListener);
                        Logger2.getLog();
                        internalWatcher.startWatching();
                        Logger2.getLog();
                    } else {
                        Logger2.getLog();
                    }
                    monitorStarted = true;
                    //扫描完成调用
                    if (sd1Monitoring && sd2Monitoring) {
                        // This path reports ranges but, unlike the external watcher task, calls
                        // neither finish nor the replay of stored requests.
                        List<VideoFile> vedioFileList = videoDatabase.findAll();
                        if (vedioFileList != null && !vedioFileList.isEmpty()) {
                            Logger2.getLog();
                            appendLog("视频数据为" + Arrays.toString(vedioFileList.toArray(new VideoFile[0])), logBuffer, taskParams.isUploadLogs());
                            log("视频数据为" + Arrays.toString(vedioFileList.toArray(new VideoFile[0])));
                            //合并视频时间段
                            ArrayList<long[]> vedioList = new ArrayList<>();
                            int size = vedioFileList.size();
                            long[] vedioFile = {vedioFileList.get(0).getCreateTime(), vedioFileList.get(0).getLastModifyTime()};
                            vedioList.add(vedioFile);
                            for (int i = 1; i < size; i++) {
                                VideoFile videoFile = vedioFileList.get(i);
                                int vedioSize = vedioList.size();
                                long[] old_vedioFile = vedioList.get(vedioSize - 1);
                                long endTime = old_vedioFile[1];
                                if ((videoFile.getCreateTime() - 60 * 1000) <= endTime) {
                                    old_vedioFile[1] = videoFile.getLastModifyTime();
                                } else {
                                    long[] new_vedioFile = {videoFile.getCreateTime(), videoFile.getLastModifyTime()};
                                    vedioList.add(new_vedioFile);
                                }
                            }
                            Logger2.getLog();
                            appendLog("updateVedioFileStatus() called with: ", logBuffer, taskParams.isUploadLogs());
                            log("updateVedioFileStatus() called with: ");
                            for (long[] vedioFileHull : vedioList) {
                                appendLog("视频时间段为" + DateUtils.formatDateTime(vedioFileHull[0]) + "------" + DateUtils.formatDateTime(vedioFileHull[1]), logBuffer, taskParams.isUploadLogs());
                                log("视频时间段为" + DateUtils.formatDateTime(vedioFileHull[0]) + "------" + DateUtils.formatDateTime(vedioFileHull[1]));
                            }
                            callback.onRanges(vedioList);
                        }
                    }
                }
            });
        }

    }

    /**
     * Does nothing unless upload is on. Each line is time|file|method|message, with file and
     * method taken from stack frame 1, the direct caller; inside the anonymous classes that is
     * their run or listener method.
     */
    private static void appendLog(String log, StringBuffer saveBuffer, boolean isUploadLog) {

        if (isUploadLog) {//是否上传日志
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            String methodName = stackTrace[1].getMethodName();
            String fileName = stackTrace[1].getFileName();
            StringBuilder line = new StringBuilder();
            line.append(DateUtils.formatMillis(System.currentTimeMillis()));
            line.append("|");
            line.append(fileName);
            line.append("|");
            line.append(methodName);
            line.append("|");
            line.append(log);
            line.append("\n");
            if (null == saveBuffer) {
                saveBuffer = new StringBuffer();
            }
            saveBuffer.append(line);
        }
    }


    /**
     * Returns the gathered lines and empties the buffer, so each text is handed out once; returns
     * an empty string when upload is off or the buffer is null, and the buffer then keeps its
     * contents.
     */
    private static String drainLog(StringBuffer saveBuffer, boolean isUploadLog) {

        if (isUploadLog) {//是否上传日志
            if (null == saveBuffer) {
                return "";
            }
            StringBuffer logbuffer = new StringBuffer();
            logbuffer.append(saveBuffer);
            saveBuffer.setLength(0);
            return logbuffer.toString();
        } else {
            return "";
        }
    }

    /**
     * Every log line goes to the callback's onError, whatever its content; nothing happens without
     * a callback.
     */
    private void log(String s) {
        if (callback != null) {
            callback.onError(s);
        }
    }

}
