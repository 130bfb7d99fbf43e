package com.tortetia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.FileObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataCollectorTest {

    /** Records what the app would receive. */
    public static class AppListener implements ResultListener {
        final List<String> taskIds = new ArrayList<>();
        final List<PictureInfo> pictures = new ArrayList<>();
        final List<LocationRecord> fixes = new ArrayList<>();
        final List<String> logs = new ArrayList<>();

        @Override
        public void onTaskResult(String taskId, int type, List<PictureInfo> list) {
            taskIds.add(taskId);
            pictures.addAll(list);
        }

        @Override
        public void onGpsDataChanged(LocationRecord record) {
            fixes.add(record);
        }

        @Override
        public void onSendLogs(String log) {
            logs.add(log);
        }
    }

    @Test
    public void collectsPicturesForATaskAndReportsRouteAndLogs() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppListener app = new AppListener();
        DataCollector collector = DataCollector.getInstance(context);
        collector.setListener(app);
        ConfigObj config = new ConfigObj();
        config.setGuid("guid-1");
        config.setUploadLogs(true);
        collector.startTask(config);
        CameraRig.awaitWatching(collector);
        collector.startCollecting();

        TrackRecord record = new TrackRecord();
        record.setName("task-1");
        record.setType(2);
        collector.uploadLocation(record);
        assertTrue(collector.getLastId() > 0);

        for (int i = 0; i < 3; i++) {
            CameraRig.sendFix(context, 39.9 + i * 0.001, 116.3);
        }
        assertEquals(3, app.fixes.size());
        assertEquals(399010000, app.fixes.get(1).getLat());

        // A video that covers the fixes is closed in the watched folder.
        String folder = PathUtils.getSdCardPath(context);
        String video = CameraRig.writeVideo(folder, "clip1.mp4", System.currentTimeMillis() + 5000, 20000);
        CameraRig.deliver(collector, FileObserver.CLOSE_WRITE, video);

        assertEquals("task-1", app.taskIds.get(0));
        assertEquals(3, app.pictures.size());
        for (PictureInfo picture : app.pictures) {
            assertEquals(0, picture.getFrameType());
            assertTrue(picture.getName(), new File(picture.getName()).isFile());
            assertTrue(picture.getName().startsWith(folder + "/image/task-1/"));
        }
        assertFalse(app.logs.isEmpty());
        assertTrue(app.logs.get(0).split("\\|").length >= 4);
    }
}
