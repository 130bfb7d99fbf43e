package com.tortetia.android;

import android.util.Log;

/**
 * 调试日志
 */
public class DebugLog {

    /**
     * Logs the calling class and method, as Logger2.log() does.
     */
    public static void log() {
        Log.d("Tortetia", Logger2.caller());
    }
}
