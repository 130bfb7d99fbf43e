/*
 * Callback through which a ConfigInfo record reaches the listener.
 */
package com.tortetia.android;

public interface RecordCallback {

    void onRecord(ConfigInfo info);
}
