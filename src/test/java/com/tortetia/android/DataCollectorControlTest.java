/*
 * Uses one collector through a series of control steps: deleting a task, stopping and restarting
 * collection, removing the running configuration, and restarting the service. After each step,
 * driveAndFilm sends a fix, films a video that covers it, and returns the task IDs that received
 * pictures, so each assertion checks which tasks fired for that step alone.
 */
package com.tortetia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.FileObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataCollectorControlTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final DataCollector collector = DataCollector.getInstance(context);
    private final DataCollectorTest.AppListener app = new DataCollectorTest.AppListener();
    private int videos;
    /** Videos follow each other: each begins where the last one ended. */
    private long filmed = System.currentTimeMillis();

    /**
     * The record's name comes back as the task ID in onTaskResult, which is why the assertions
     * compare names.
     */
    private TrackRecord task(String name) {
        TrackRecord record = new TrackRecord();
        record.setName(name);
        record.setType(2);
        collector.uploadLocation(record);
        return record;
    }

    /** A fix, then a video that ends with it; returns the task IDs that got pictures for it. */
    private List<String> driveAndFilm() throws Exception {
        // Latitude moves by 0.001° for each video, so each step's fix is at a new place.
        CameraRig.sendFix(context, 39.9 + videos * 0.001, 116.3);
        app.taskIds.clear();
        long end = System.currentTimeMillis();
        // The duration runs from the previous video's end up to now, so the new video covers the
        // fix that was just sent.
        String video = CameraRig.writeVideo(PathUtils.getSdCardPath(context), "clip" + (++videos) + ".mp4",
                end, end - filmed);
        filmed = end;
        // The close event is handed to the watcher by hand, because the test environment's
        // FileObserver does not report it.
        CameraRig.deliver(collector, FileObserver.CLOSE_WRITE, video);
        return new ArrayList<>(app.taskIds);
    }

    @Test
    public void removedTasksStoppedCollectionAndRestartAreHonoured() throws Exception {
        collector.setListener(app);
        ConfigObj config = new ConfigObj();
        config.setGuid("guid-2");
        collector.startTask(config);
        CameraRig.awaitWatching(collector);
        collector.startCollecting();

        task("keep");
        long keepId = collector.getLastId();
        TrackRecord drop = task("drop");
        // Consecutive saves give row IDs one apart.
        assertEquals(keepId + 1, collector.getLastId());
        collector.deleteLocation(drop);
        assertEquals(Collections.singletonList("keep"), driveAndFilm());

        // Stopped: no fixes reach the app and no task fires.
        collector.stopCollecting();
        int fixes = app.fixes.size();
        // With collection stopped, the fix count must not grow either, which shows fixes no longer
        // reach the app.
        assertEquals(Collections.emptyList(), driveAndFilm());
        assertEquals(fixes, app.fixes.size());

        collector.startCollecting();
        assertEquals(Collections.singletonList("keep"), driveAndFilm());

        // Removing the running config forgets its tasks.
        collector.removeTask(config);
        assertEquals(Collections.emptyList(), driveAndFilm());

        // A restarted service takes new tasks.
        collector.stopTask();
        collector.startTask(config);
        CameraRig.awaitWatching(collector);
        collector.startCollecting();
        task("again");
        assertTrue(driveAndFilm().contains("again"));
    }
}
