package com.tortetia.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 任务调度：新的视频时间段出现时，为每个任务回调onRecord
 */
public class ScanController {

    private RecordCallback callback;
    /**
     * 任务ID -> 执行信息，执行信息在任务的生命周期内保留上次执行时间
     */
    private final Map<String, ConfigInfo> tasks = new LinkedHashMap<>();
    /**
     * 视频名称 -> [开始, 结束]
     */
    private final Map<String, long[]> footage = new HashMap<>();

    public ScanController(Context context, RecordCallback callback) {
        this.callback = callback;
    }

    /**
     * 新增或替换任务
     */
    public synchronized void saveRecord(Task task) {
        tasks.put(task.getId(), new ConfigInfo(task));
    }

    public synchronized void removeRecord(Task task) {
        tasks.remove(task.getId());
    }

    /**
     * Remembers the footage; when it is new or changed, every task fires.
     */
    public boolean addRange(long start, long end, String name) {
        List<ConfigInfo> fire;
        synchronized (this) {
            long[] old = footage.get(name);
            if (old != null && old[0] == start && old[1] == end) {
                return false;
            }
            footage.put(name, new long[]{start, end});
            fire = new ArrayList<>(tasks.values());
        }
        // Callbacks run outside the lock: they may take long and come back here.
        for (ConfigInfo info : fire) {
            callback.onRecord(info);
        }
        return true;
    }

    /**
     * The footage that ended at value is gone.
     */
    public synchronized boolean addItem(long value, String name) {
        return footage.remove(name) != null;
    }

    /**
     * Fires the tasks of type mode (0: all) again over the known footage name.
     */
    public void load(String name, int mode) {
        List<ConfigInfo> fire = new ArrayList<>();
        synchronized (this) {
            if (!footage.containsKey(name)) {
                return;
            }
            for (ConfigInfo info : tasks.values()) {
                if (mode == 0 || info.getTask().getType() == mode) {
                    fire.add(info);
                }
            }
        }
        for (ConfigInfo info : fire) {
            callback.onRecord(info);
        }
    }

    public synchronized void stop() {
        tasks.clear();
        footage.clear();
    }
}
