/*
 * Delivers task results by id and type, text messages, and route records.
 */
package com.tortetia.android;

import java.util.List;

public interface ResultCallback {

    void onResults(String taskId, int type, List<TaskResult> results);

    void onMessage(String msg);

    void onRoute(LocationRecord record);
}
