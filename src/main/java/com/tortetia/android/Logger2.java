package com.tortetia.android;

import android.util.Log;

/**
 * 调试日志，每次调用输出一行android.util.Log debug日志
 */
public class Logger2 {
    private static final String TAG = "Tortetia";

    /**
     * Logs the calling class and method.
     */
    public static void log() {
        Log.d(TAG, caller());
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg, Throwable tr) {
        Log.d(tag, msg, tr);
    }

    /**
     * Same line as log(), for the caller of getLog.
     */
    public static void getLog() {
        Log.d(TAG, caller());
    }

    /**
     * Frame 0 is getStackTrace, 1 caller(), 2 log/getLog, 3 their caller.
     */
    static String caller() {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        if (trace.length < 4) {
            return "";
        }
        return trace[3].getClassName() + "." + trace[3].getMethodName();
    }
}
