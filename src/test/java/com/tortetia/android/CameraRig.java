package com.tortetia.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Plays the car camera for the collection tests and the example: GPS fixes through
 * ShadowLocationManager, dash-cam videos through ShadowMediaMetadataRetriever, and the CLOSE_WRITE
 * or DELETE event that Robolectric's FileObserver never reports.
 */
public final class CameraRig {
    /** GPS time runs this far ahead of the system clock. */
    public static final long GPS_AHEAD_MS = 2000;

    /** Fixes are a second apart on the elapsed clock, so the 1 s update interval lets each pass. */
    private static long fixSeconds;

    private CameraRig() {
    }

    /** Sends a fix at (lat, lng) with a GPS time that tracks the system clock. */
    public static void sendFix(Context context, double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis() + GPS_AHEAD_MS);
        location.setAccuracy(5);
        location.setElapsedRealtimeNanos(TimeUnit.SECONDS.toNanos(++fixSeconds));
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes a 1 MiB video into dir that ended at endMs (system clock, not later than now: a camera
     * closes a video after it ends) after durationMs, with its date and duration in the metadata and
     * a decodable frame at every millisecond.
     */
    public static String writeVideo(String dir, String name, long endMs, long durationMs) throws Exception {
        File file = new File(dir, name);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(1024 * 1024);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String path = file.getPath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DATE, format.format(new Date(endMs)));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        Bitmap frame = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLUE);
        for (long ms = 0; ms <= durationMs; ms++) {
            ShadowMediaMetadataRetriever.addFrame(path, ms * 1000, frame);
        }
        return path;
    }

    /** Delivers a file event to the collector's folder watcher, as the system would. */
    public static void deliver(DataCollector collector, int event, String path) throws Exception {
        watcher(collector).onEvent(event, path);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the collector watches its folder and its first scan is over (both run on the
     * controller's background executor).
     */
    public static void awaitWatching(DataCollector collector) throws Exception {
        for (int i = 0; i < 1000; i++) {
            ThreadPoolExecutor executor = (ThreadPoolExecutor) field(ExtractImageController.class, "executor").get(named(collector));
            if (watcher(collector) != null && executor != null && executor.getActiveCount() == 0) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("the video folder is not watched");
    }

    private static Object named(DataCollector collector) throws Exception {
        Object engine = field(DataCollector.class, "engine").get(collector);
        return field(TrackManager.class, "named").get(engine);
    }

    private static EventFilter watcher(DataCollector collector) throws Exception {
        return (EventFilter) field(ExtractImageController.class, "externalWatcher").get(named(collector));
    }

    private static Field field(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
