/*
 * Formats log lines and passes them to a LogSink, but only while both its own enabled flag and the
 * global upload-log setting are on. log builds time|file|tag|message lines ending in a newline.
 * logWithCaller takes the file and method names from the call stack and ends its lines with CRLF.
 */
package com.tortetia.android;

import android.content.Context;

/**
 * 日志输出类
 */
public class Logger {
    private LogSink sink;
    private boolean enabled = false;

    public Logger(Context context, LogSink sink) {
        this.sink = sink;
    }

    public void enable() {
        if (!enabled) {
            enabled = true;
        }
    }

    public void disable() {
        enabled = false;
    }

    /**
     * log写入代理
     */
    public final void log(String file, String tag, String log) {

        // Both switches are checked on every call, so turning either one off stops output at once.
        if (!enabled || !GlobalConfig.getInstance().isUploadLog()) {
            return;
        }

        // A null file or tag becomes empty, while a null message is appended by StringBuilder as
        // the text null.
        if (file == null) {
            file = "";
        }
        if (tag == null) {
            tag = "";
        }
        String time = DateUtils.formatMillis(System.currentTimeMillis());
        StringBuilder sb = new StringBuilder();
        sb.append(time);
        sb.append("|");
        sb.append(file);
        sb.append("|");
        sb.append(tag);
        sb.append("|");
        sb.append(log);
        sb.append("\n");


        if (sink != null) {
            sink.sendLog(sb.toString());
        }
    }


    public final void logWithCaller(String log) {
        if (!enabled || !GlobalConfig.getInstance().isUploadLog()) {
            return;
        }
        try {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            // Reads index 4 of the current stack, so the logged names depend on how many frames
            // lie between this method and the call site; a shorter stack throws, and the catch
            // logs it.
            String methodName = stackTrace[4].getMethodName();
            String className = stackTrace[4].getFileName();
            String time = DateUtils.formatMillis(System.currentTimeMillis());
            StringBuilder sb = new StringBuilder();
            sb.append(time);
            sb.append("|");
            sb.append(className);
            sb.append("|");
            sb.append(methodName);
            sb.append("|");
            sb.append(log);
            sb.append("\r\n");


            if (sink != null) {
                sink.sendLog(sb.toString());
            }
        } catch (Exception e) {
            DebugLog.log();
        }
    }


}
