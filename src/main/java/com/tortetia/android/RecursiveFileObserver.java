package com.tortetia.android;

import android.os.FileObserver;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Watches a folder and every folder below it, one FileObserver per folder, and passes their
 * events on to onEvent with the full path. Files already there are reported once to onFileFound
 * when watching starts.
 */
public abstract class RecursiveFileObserver extends FileObserver {

    public static final int EVENT_MASK = CREATE | CLOSE_WRITE | DELETE;

    private final String root;
    private final int mask;
    private final Map<String, FileObserver> observers = new HashMap<>();

    public RecursiveFileObserver(String path, int mask) {
        super(path, mask);
        this.root = path;
        this.mask = mask;
    }

    @Override
    public void startWatching() {
        watch(new File(root));
    }

    /**
     * Starts watching a folder that was created below the root.
     */
    @Override
    public void onEvent(int event, String path) {
        if ((event & CREATE) != 0 && path != null && new File(path).isDirectory()) {
            watch(new File(path));
        }
    }

    @Override
    public void stopWatching() {
        synchronized (observers) {
            for (FileObserver observer : observers.values()) {
                observer.stopWatching();
            }
            observers.clear();
        }
    }

    public abstract void onFileFound(String path);

    private void watch(File dir) {
        final String dirPath = dir.getPath();
        synchronized (observers) {
            if (observers.containsKey(dirPath)) {
                return;
            }
            FileObserver observer = new FileObserver(dirPath, mask) {
                @Override
                public void onEvent(int event, String name) {
                    // The high bits (such as IN_ISDIR) are dropped, so event equals a single
                    // constant like CLOSE_WRITE.
                    RecursiveFileObserver.this.onEvent(event & ALL_EVENTS,
                            name == null ? dirPath : dirPath + "/" + name);
                }
            };
            observers.put(dirPath, observer);
            observer.startWatching();
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                watch(file);
            } else {
                onFileFound(file.getPath());
            }
        }
    }
}
