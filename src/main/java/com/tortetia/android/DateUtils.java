/*
 * Formats epoch milliseconds as text in the JVM's default time zone, building a fresh
 * SimpleDateFormat on each call so no formatter instance is shared between threads.
 */
package com.tortetia.android;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化工具(本地时区)
 */
public class DateUtils {

    public static String formatMillis(long time) {
        return format("yyyy-MM-dd HH:mm:ss.SSS", time);
    }

    public static String formatDateTime(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    /**
     * Used in image file names, so it has no spaces or colons.
     */
    public static String formatUnderscoreDateTime(long time) {
        return format("yyyyMMdd_HHmmss", time);
    }

    private static String format(String pattern, long time) {
        // Locale.US keeps the digits ASCII whatever the device locale, so file names and log lines
        // come out the same on every device.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
    }
}
