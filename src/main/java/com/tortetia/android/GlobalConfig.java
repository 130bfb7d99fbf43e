/*
 * Holds one eagerly created, process-wide instance whose volatile uploadLog flag is switched from
 * one thread and seen at once by others; DispatchManager.jfSetIsShowLog writes it.
 */
package com.tortetia.android;

/**
 * 全局配置
 */
public class GlobalConfig {
    private static final GlobalConfig instance = new GlobalConfig();
    /**
     * Logger sends nothing while this is false.
     */
    private volatile boolean uploadLog = false;

    public static GlobalConfig getInstance() {
        return instance;
    }

    public final boolean isUploadLog() {
        return uploadLog;
    }

    public final void setUploadLog(boolean uploadLog) {
        this.uploadLog = uploadLog;
    }
}
