/*
 * Mutable settings bean with a no-argument constructor: guid starts as null and uploadLogs as
 * false, and both change only through their setters.
 */
package com.tortetia.android;

/**
 * 采集服务配置
 */
public class ConfigObj {
    private String guid; // 设备/采集标识，也是图片JSON中的guid
    private boolean uploadLogs; // 是否上传日志

    public ConfigObj() {
    }

    public final String getGuid() {
        return guid;
    }

    public final void setGuid(String guid) {
        this.guid = guid;
    }

    public final boolean isUploadLogs() {
        return uploadLogs;
    }

    public final void setUploadLogs(boolean uploadLogs) {
        this.uploadLogs = uploadLogs;
    }
}
