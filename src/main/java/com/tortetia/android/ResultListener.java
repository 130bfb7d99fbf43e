/*
 * Callbacks for task pictures, each new GPS record and log text to send.
 */
package com.tortetia.android;

import java.util.List;

/**
 * 采集结果回调，由应用实现
 */
public interface ResultListener {

    void onTaskResult(String taskId, int type, List<PictureInfo> pictures);

    void onGpsDataChanged(LocationRecord record);

    void onSendLogs(String log);
}
