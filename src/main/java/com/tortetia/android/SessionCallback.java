/*
 * Receives items and named ranges, result batches, range lists, error messages and a finish signal
 * from a session.
 */
package com.tortetia.android;

import java.util.ArrayList;
import java.util.List;

public interface SessionCallback {

    boolean addItem(long value, String name);
    boolean addRange(long start, long end, String name);

    void onBatch(ConfigInfo info, List<TaskResult> results);
    void onRanges(ArrayList<long[]> values);
    void onError(String msg);
    void finish();
}
