/*
 * Fixes ScanController's stop, range, item, record and load operations as final overrides, each
 * forwarding unchanged to the base class and returning its result where there is one. The
 * constructor hands over the context and record callback. Subclasses can add members but cannot
 * change these calls.
 */
package com.tortetia.android;

import android.content.Context;

public class ScanSession extends ScanController {

    public ScanSession(Context context, RecordCallback callback) {
        super(context, callback);
    }

    @Override
    public final void stop() {
        super.stop();
    }

    @Override
    public final boolean addRange(long start, long end, String name) {
        return super.addRange(start, end, name);
    }

    @Override
    public final boolean addItem(long value, String name) {
        return super.addItem(value, name);
    }

    @Override
    public final void saveRecord(Task task) {
        super.saveRecord(task);
    }

    @Override
    public final void removeRecord(Task task) {
        super.removeRecord(task);
    }

    @Override
    public final void load(String name, int mode) {
        super.load(name, mode);
    }
}
