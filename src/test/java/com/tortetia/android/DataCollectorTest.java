/*
 * Full run with two tasks of type 2: six GPS fixes, one video and the resulting pictures, fix
 * reports and log lines. The video covers five fixes and carries no GPS times, so frames are cut
 * by system time. Each picture file must exist under the image folder for its task, and the test
 * counts the pictures and which fixes they came from. AppListener here is also used by the control
 * and route tests.
 */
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
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataCollectorTest {

    /** Records what the app would receive. */
    public static class AppListener implements ResultListener {
        /**
         * Plain lists that the callbacks fill and the tests read directly.
         */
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
        // A positive row ID shows that a TASK_DATA row was written.
        assertTrue(collector.getLastId() > 0);
        TrackRecord timed = new TrackRecord();
        timed.setName("every-second");
        timed.setType(2);
        timed.setCreateTime(1);
        collector.uploadLocation(timed);

        // Five fixes 0.5 s apart; the video that films them ends 300 ms after the last one and is
        // closed after a sixth fix, so it gets no GPS times: frames are cut by system time.
        long start = System.currentTimeMillis() - 100;
        for (int i = 0; i < 5; i++) {
            Thread.sleep(i == 0 ? 0 : 500);
            CameraRig.sendFix(context, 39.9 + i * 0.001, 116.3);
        }
        long end = System.currentTimeMillis() + 300;
        Thread.sleep(400);
        CameraRig.sendFix(context, 39.95, 116.3);
        // The five filmed fixes plus the one sent after the video ended.
        assertEquals(6, app.fixes.size());
        // Fix 1 lies at 39.901°, reported at the 1e7 scale as 399010000.
        assertEquals(399010000, app.fixes.get(1).getLat());
        String folder = PathUtils.getSdCardPath(context);
        String video = CameraRig.writeVideo(folder, "clip1.mp4", end, end - start);
        CameraRig.deliver(collector, FileObserver.CLOSE_WRITE, video);
        // A GPS create time of 0 means findByGpsCreateTime cannot match this video, so onRecord
        // uses system time.
        assertEquals(0, new VideoFileDao(context).findByName(video).getCreateGpsTime());

        // task-1 takes every fix, every-second one a second (of GPS time) apart.
        List<Integer> everySecond = new ArrayList<>();
        for (PictureInfo picture : app.pictures) {
            assertEquals(0, picture.getFrameType());
            assertTrue(picture.getName(), new File(picture.getName()).isFile());
            if (picture.getName().startsWith(folder + "/image/every-second/")) {
                // Latitude 39.9 + i·0.001° becomes 399000000 + 10000·i, so this gives fix index i.
                everySecond.add((picture.getLocation().y - 399000000) / 10000);
            } else {
                assertTrue(picture.getName().startsWith(folder + "/image/task-1/"));
            }
        }
        assertTrue(app.taskIds.containsAll(Arrays.asList("task-1", "every-second")));
        // Fixes are 0.5 s apart, so taking one per second keeps every other one: indices 0, 2 and
        // 4 of the five filmed.
        assertEquals(Arrays.asList(0, 2, 4), everySecond);
        // Five pictures for task-1, one for each filmed fix, plus three for every-second make 8.
        // The sixth fix falls after the video's end.
        assertEquals(8, app.pictures.size());
        assertFalse(app.logs.isEmpty());
        // Each log line must hold at least four fields separated by '|'.
        assertTrue(app.logs.get(0).split("\\|").length >= 4);
    }
}
