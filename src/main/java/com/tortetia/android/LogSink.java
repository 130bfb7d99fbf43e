/*
 * Its one method receives each finished log line; Logger calls it.
 */
package com.tortetia.android;

/**
 * 日志写入接口
 */
public interface LogSink {
    void sendLog(String log);
}
