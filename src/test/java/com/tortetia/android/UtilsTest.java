/*
 * Checks three helpers. Prefs keeps a string value under a key. TaskRunner runs work on pool
 * threads with a bounded queue and still runs a task that finds no room. UploadJsonBuilder nests a
 * trajectory point and the ids into its upload JSON, or returns an empty string when an input is
 * missing.
 */
package com.tortetia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Test
    public void keepsPreferences() {
        Context c = RuntimeEnvironment.getApplication();
        // An absent key returns the given default.
        assertNull(Prefs.getValue(c, "guid", null));
        Prefs.putValue(c, "guid", "g-1");
        assertEquals("g-1", Prefs.getValue(c, "guid", null));
    }

    @Test
    public void runsTasksInTheBackgroundAndParksOverflow() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        // The 500 queued tasks plus the one that finds no room.
        CountDownLatch done = new CountDownLatch(501);
        // Holds a worker until release; the 10 s cap keeps a failing run from hanging.
        Runnable block = () -> {
            try {
                release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that the interrupted await cleared.
                Thread.currentThread().interrupt();
            }
        };
        TaskRunner runner = TaskRunner.getInstance();
        for (int i = 0; i < 3; i++) {
            runner.execute(block); // the three core threads
        }
        for (int i = 0; i < 500; i++) {
            runner.execute(done::countDown); // fills the queue
        }
        runner.execute(block); // the fourth and last thread
        Thread[] ran = new Thread[1];
        runner.execute(() -> { // no room: parked, not lost
            ran[0] = Thread.currentThread();
            done.countDown();
        });
        // With all four threads held, none of the 501 counting tasks has run yet.
        assertEquals(501, done.getCount());
        release.countDown();
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The task that found no room ran on a pool thread, not on the caller's thread.
        assertNotSame(Thread.currentThread(), ran[0]);

        // a shut-down runner runs tasks again once ensureRunning is called
        runner.shutdown();
        runner.ensureRunning();
        CountDownLatch revived = new CountDownLatch(1);
        runner.execute(revived::countDown);
        assertTrue(revived.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void buildsUploadJson() throws Exception {
        TrajectoryData d = new TrajectoryData();
        d.setLat(399087000);
        d.setLng(1163975000);
        // sysTime and time are set 500 ms apart so the check can tell utcTime from gpsTime.
        d.setSysTime(1700000000000L);
        d.setTime(1700000000500L);
        d.setSpeed(12);
        d.setBearing(90);
        d.setAltitude(45);
        d.setAccuracy(5);
        JSONObject root = new JSONObject(UploadJsonBuilder.buildJson("t1", "g1", d));
        assertEquals("SmartCollecter", root.getString("moduleName"));
        assertEquals(1, root.getInt("version"));
        JSONObject ext = root.getJSONObject("extData");
        assertEquals("t1", ext.getString("taskId"));
        assertEquals("g1", ext.getString("guid"));
        assertEquals("jpeg", ext.getString("imgType"));
        JSONObject loc = ext.getJSONObject("location");
        // Integer values pass through unchanged, with no scaling.
        assertEquals(399087000L, loc.getLong("lat"));
        assertEquals(1163975000L, loc.getLong("lng"));
        assertEquals(1700000000000L, loc.getLong("utcTime"));
        assertEquals(1700000000500L, loc.getLong("gpsTime"));
        assertEquals(12, loc.getLong("speed"));
        assertEquals(90, loc.getLong("bearing"));
        assertEquals(45, loc.getLong("altitude"));
        assertEquals(5, loc.getLong("accuracy"));

        // An empty task id, a null guid or null data each give an empty string.
        assertEquals("", UploadJsonBuilder.buildJson("", "g1", d));
        assertEquals("", UploadJsonBuilder.buildJson("t1", null, d));
        assertEquals("", UploadJsonBuilder.buildJson("t1", "g1", null));
    }
}
