/*
 * Reads video metadata and frames through MediaMetadataRetriever, creating and releasing a new
 * retriever on each call. Failures are logged with the caller's name and turned into 0 or null, so
 * callers test for those values rather than catch exceptions.
 */
package com.tortetia.android;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 视频信息读取工具
 */
public class MediaUtils {

    /**
     * The video's recording date (METADATA_KEY_DATE, UTC) in ms, or 0 when absent or unreadable.
     */
    public final long getRecordTime(String path) {
        try {
            String date = extract(path, MediaMetadataRetriever.METADATA_KEY_DATE);
            if (date == null) {
                return 0;
            }
            // The quoted T and Z are literals, so the zone cannot come from the text; setting UTC
            // below supplies it.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss.SSS'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            // A parse error lands in the catch and gives 0, the same as a missing date.
            return format.parse(date).getTime();
        } catch (Exception e) {
            Logger2.log();
            return 0;
        }
    }

    /**
     * The video's duration in ms, or 0 when absent.
     */
    public static long extractDuration(String path) {
        try {
            String duration = extract(path, MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration text is whole milliseconds; a non-numeric value throws and gives 0.
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            Logger2.log();
            return 0;
        }
    }

    /**
     * The frame at offsetMs into the video, or null when none can be decoded there.
     */
    public static Bitmap extractFrame(String path, long offsetMs) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // getFrameAtTime takes microseconds, so 2500 ms becomes 2,500,000; OPTION_CLOSEST asks
            // for the nearest frame rather than only a sync frame.
            return retriever.getFrameAtTime(offsetMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
        } catch (Exception e) {
            Logger2.log();
            return null;
        } finally {
            // Released in finally so the retriever is freed on both the success and the failure
            // path.
            release(retriever);
        }
    }

    private static String extract(String path, int key) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // Null when the key is absent; a setDataSource failure propagates to the caller's
            // catch.
            return retriever.extractMetadata(key);
        } finally {
            release(retriever);
        }
    }

    private static void release(MediaMetadataRetriever retriever) {
        try {
            // Errors from release are logged and swallowed so they never replace the result.
            retriever.release();
        } catch (Exception e) {
            Logger2.log();
        }
    }
}
