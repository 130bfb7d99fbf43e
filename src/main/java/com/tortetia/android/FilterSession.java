/*
 * Seals TrackManager's start, stop, saveRecord and removeRecord in a final class, each forwarding
 * unchanged to the base class; the constructor hands over the context and result callback.
 */
package com.tortetia.android;

import android.content.Context;

public final class FilterSession extends TrackManager {

    public FilterSession(Context context, ResultCallback callback) {
        super(context, callback);
    }

    @Override
    public final void start(ConfigObj obj) {
        super.start(obj);
    }

    @Override
    public final void stop() {
        super.stop();
    }

    @Override
    public final void saveRecord(Task task) {
        super.saveRecord(task);
    }

    @Override
    public final void removeRecord(Task task) {
        super.removeRecord(task);
    }
}
