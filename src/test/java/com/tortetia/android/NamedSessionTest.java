/*
 * Runs NamedSession against a cache folder of placeholder videos whose date and duration come from
 * ShadowMediaMetadataRetriever, recording its callbacks as strings, latches and the last batch.
 * The start helper builds and starts a session with a GUID and waits for finish. The first test
 * then waits for onRanges, extracts JPEG frames at trajectory points and checks each TaskResult.
 * The second drives the session's private file watcher with CLOSE_WRITE and DELETE events and
 * checks the GPS times stored through VideoFileDao. The video database persists between tests, so
 * the two tests use separate time windows.
 */
package com.tortetia.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.FileObserver;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@RunWith(RobolectricTestRunner.class)
public class NamedSessionTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    private final File dir = new File(ctx.getCacheDir(), "dcim");
    /**
     * Each latch releases after one callback: ranges on onRanges, finished on finish, removed on
     * addItem, the call the deletion test waits for.
     */
    private final CountDownLatch ranges = new CountDownLatch(1);
    private final CountDownLatch finished = new CountDownLatch(1);
    private final CountDownLatch removed = new CountDownLatch(1);
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private List<TaskResult> batch;

    private final SessionCallback callback = new SessionCallback() {
        public boolean addItem(long value, String name) {
            events.add("item " + value + " " + name);
            removed.countDown();
            return true;
        }
        public boolean addRange(long start, long end, String name) {
            events.add("range " + start + " " + end + " " + name);
            return true;
        }
        public void onBatch(ConfigInfo info, List<TaskResult> results) {
            // Overwritten on each call, so each extractImage check reads only its own results.
            batch = results;
        }
        public void onRanges(ArrayList<long[]> values) {
            for (long[] v : values) events.add("ranges " + Arrays.toString(v));
            ranges.countDown();
        }
        public void onError(String msg) {
        }
        public void finish() {
            finished.countDown();
        }
    };

    /** A video file of the given size whose recording ends at end and lasts durMs. */
    private String video(String name, long size, long end, long durMs) throws Exception {
        File f = new File(dir, name);
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            // setLength gives a file of exactly this size; its content is never read, only its
            // size and shadow metadata matter.
            raf.setLength(size);
        }
        // The date is written in UTC with a literal Z, and it carries the recording's end time;
        // begin is derived from end minus the duration.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd'T'HHmmss.SSS'Z'", Locale.US);
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(),
                MediaMetadataRetriever.METADATA_KEY_DATE, fmt.format(end));
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(),
                MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durMs));
        return f.getPath();
    }

    private static void frame(String path, long offsetMs) {
        // The shadow keys frames by time in microseconds, hence the offset in milliseconds times
        // 1000.
        ShadowMediaMetadataRetriever.addFrame(path, offsetMs * 1000,
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
    }

    private static TrajectoryData point(long sysTime, long gpsTime) {
        TrajectoryData p = new TrajectoryData();
        p.setSysTime(sysTime);
        p.setTime(gpsTime);
        p.setLat(399000000);
        p.setLng(1164000000);
        return p;
    }

    private NamedSession start() throws Exception {
        NamedSession session = new NamedSession(ctx, dir.getPath(), callback);
        ConfigObj obj = new ConfigObj();
        obj.setGuid("guid-1");
        session.start(obj);
        // finish may arrive from another thread, so the helper blocks on its latch and fails after
        // 10 s.
        assertTrue(finished.await(10, TimeUnit.SECONDS));
        return session;
    }

    private static ConfigInfo info() {
        Task task = new Task();
        task.setClientId("task1");
        // The client id becomes the image subfolder, image/task1, checked below.
        return new ConfigInfo(task);
    }

    @Test
    public void indexesFolderAndWritesImagesAtTrajectoryPoints() throws Exception {
        assertTrue(dir.mkdirs());
        // Ended 20 min ago: recent enough that a failed point causes no restart, and far from the
        // other test's videos (the database outlives a test).
        long end = System.currentTimeMillis() - 20 * 60_000;
        long begin = end - 60_000;
        String a = video("a.mp4", 1000 * 1024, end, 60_000);
        // a.mp4 is exactly 1000 × 1024 bytes and gets indexed, small.mp4 is one byte less and does
        // not, so the size cut-off lies between them.
        String small = video("small.mp4", 1000 * 1024 - 1, end, 60_000);
        frame(a, 10_000);
        frame(a, 19_950); // the second point lands 50 ms past a frame: one 100 ms step back
        NamedSession session = start();

        assertTrue(ranges.await(10, TimeUnit.SECONDS));
        // The indexed video is reported as one range from its begin to its end time.
        assertTrue(events.contains("ranges [" + begin + ", " + end + "]"));
        assertNull(new VideoFileDao(ctx).findByName(small));

        ConfigInfo info = info();
        // GPS mode is off and the points' GPS times are 0, so their system times are matched
        // against the video. Traced: begin + 20050 is offset 20050 ms, which has no frame; 100 ms
        // back is 19950, which does.
        session.extractImage(info, Arrays.asList(point(begin + 10_000, 0),
                point(begin + 20_050, 0)), false);
        assertEquals(2, batch.size());
        String[] utc = {"\"utcTime\":" + (begin + 10_000), "\"utcTime\":" + (begin + 19_950)};
        for (int i = 0; i < 2; i++) {
            TaskResult r = batch.get(i);
            assertEquals(0, r.getErrCode());
            File img = new File(r.getFilePath());
            assertEquals(new File(dir, "image/task1").getPath(), img.getParent());
            assertTrue(img.getName().endsWith(".jpg"));
            byte[] bytes = Files.readAllBytes(img.toPath());
            // A JPEG file starts with the bytes FF D8.
            assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(bytes, 2));
            // ISO-8859-1 maps each byte to one char, so the JSON embedded in the image can be
            // found by indexOf despite the binary bytes around it.
            String text = new String(bytes, StandardCharsets.ISO_8859_1);
            String json = text.substring(text.indexOf("{\"moduleName\""));
            assertTrue(json, json.contains("\"guid\":\"guid-1\"") && json.contains(utc[i]));
        }
        // The last execute time is the time of the frame actually used, 19950 into the video, not
        // the requested 20050.
        assertEquals(begin + 19_950, info.getLastExcuteTime());

        // No video covers this point.
        session.extractImage(info, Collections.singletonList(point(end + 60_000, 0)), false);
        assertEquals(1, batch.size());
        // This point lies 60 s after the only video ends and comes back as a single result with
        // error code 3004.
        assertEquals(3004, batch.get(0).getErrCode());

        // A stopped session extracts nothing.
        session.stop();
        batch = null;
        session.extractImage(info, Collections.singletonList(point(begin + 10_000, 0)), false);
        // A null batch shows onBatch was not called at all.
        assertNull(batch);
    }

    @Test
    public void watchedVideosGetGpsTimesAndDeletionsAreReported() throws Exception {
        assertTrue(dir.mkdirs());
        NamedSession session = start();
        // Reads the private watcher declared on ExtractImageController; Field.get would throw if
        // the session were not an instance of that class.
        Field f = ExtractImageController.class.getDeclaredField("externalWatcher");
        f.setAccessible(true);
        FileObserver watcher = (FileObserver) f.get(session);
        VideoFileDao dao = new VideoFileDao(ctx);

        long end = System.currentTimeMillis() - 60_000;
        long begin = end - 30_000;
        // GPS runs 500 ms ahead of the system clock, synced 1 s into the video.
        session.setOffset(begin + 1_500, begin + 1_000);
        String b = video("b.mp4", 2_000_000, end, 30_000);
        frame(b, 5_000);
        watcher.onEvent(FileObserver.CLOSE_WRITE, b);
        assertTrue(events.contains("range " + begin + " " + end + " " + b));
        // Both stored GPS times are the video's system times plus 500: begin + 500 and end + 500.
        assertEquals(begin + 500, dao.findByName(b).getCreateGpsTime());
        assertEquals(end + 500, dao.findByName(b).getLastModifyGpsTime());

        // GPS mode reads the point's GPS time against the video's GPS times.
        session.extractImage(info(), Collections.singletonList(point(0, begin + 5_500)), true);
        assertEquals(1, batch.size());
        assertEquals(0, batch.get(0).getErrCode());

        // A sync moment on the video's edge is not inside it: no GPS times.
        long end2 = end + 40_000;
        // The sync system time equals c.mp4's start, end2 minus 30 s, so it lies on the edge of
        // the video, not inside it.
        session.setOffset(end2 - 30_000 + 500, end2 - 30_000);
        String c = video("c.mp4", 2_000_000, end2, 30_000);
        watcher.onEvent(FileObserver.CLOSE_WRITE, c);
        assertEquals(0, dao.findByName(c).getCreateGpsTime());

        assertTrue(new File(b).delete());
        watcher.onEvent(FileObserver.DELETE, b);
        // The removal callback may arrive from another thread, so the test waits on its latch
        // before reading events.
        assertTrue(removed.await(10, TimeUnit.SECONDS));
        // A deleted video is reported through addItem with its end time and path.
        assertTrue(events.contains("item " + end + " " + b));
        assertNull(dao.findByName(b));
        session.stop();
    }
}
