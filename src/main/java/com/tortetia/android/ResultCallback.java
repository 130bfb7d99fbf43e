package com.tortetia.android;

import java.util.List;

/**
 * Receives results tagged with a batch id and a format id, as well as messages and route records.
 */
public interface ResultCallback {

    void onResults(String batchId, int formatId, List<TaskResult> results);

    void onMessage(String msg);

    void onRoute(LocationRecord lr);
}
