/*
 * Checks a route task, type 4, with a one-second interval. Eight fixes about 0.5 s apart are
 * filmed by one video, and the test expects pictures at only the fifth and seventh fixes.
 */
package com.tortetia.android;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Point;
import android.os.FileObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataCollectorRouteTest {

    @Test
    public void aRouteTaskTakesAPictureEachIntervalOnceLockedOn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DataCollectorTest.AppListener app = new DataCollectorTest.AppListener();
        DataCollector collector = DataCollector.getInstance(context);
        collector.setListener(app);
        ConfigObj config = new ConfigObj();
        config.setGuid("guid-3");
        collector.startTask(config);
        CameraRig.awaitWatching(collector);
        collector.startCollecting();

        // a road due north along 116.3°, a picture at most every second
        TrackRecord route = new TrackRecord();
        route.setName("route");
        route.setType(4);
        route.setInterval(1);
        // Points are Point(longitude, latitude) in micro-degrees, a straight line from 39.899° to
        // 39.910° at 116.3°, which spans all the fixes.
        route.setPoints(new ArrayList<>(Arrays.asList(new Point(116300000, 39899000), new Point(116300000, 39910000))));
        collector.uploadLocation(route);

        // eight fixes 0.5 s and 5.5 m apart heading north, filmed by one video
        long start = System.currentTimeMillis() - 100;
        for (int i = 0; i < 8; i++) {
            Thread.sleep(i == 0 ? 0 : 500);
            CameraRig.sendFix(context, 39.9 + i * 0.00005, 116.3);
        }
        // The video ends 300 ms after the eighth fix, and the 400 ms sleep puts the ninth fix, at
        // 39.901°, after that end, so the video does not cover it.
        long end = System.currentTimeMillis() + 300;
        Thread.sleep(400);
        CameraRig.sendFix(context, 39.901, 116.3);
        String video = CameraRig.writeVideo(PathUtils.getSdCardPath(context), "route.mp4", end, end - start);
        CameraRig.deliver(collector, FileObserver.CLOSE_WRITE, video);

        // the filter locks on at the fifth fix; then one fix a second
        List<Integer> fixes = new ArrayList<>();
        for (PictureInfo picture : app.pictures) {
            assertEquals(0, picture.getFrameType());
            // Fix i lies at 39.9 + i·0.00005°, which is 399000000 + 500·i at the 1e7 scale used
            // here, so this gives the fix index. The expected [4, 6] are the fifth fix and the one
            // a second later.
            fixes.add((picture.getLocation().y - 399000000) / 500);
        }
        assertEquals(Arrays.asList(4, 6), fixes);
    }
}
