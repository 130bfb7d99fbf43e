/*
 * Subclass of Logger whose enable and disable only call the parent's methods; both are declared
 * final, so further subclasses cannot override them.
 */
package com.tortetia.android;

import android.content.Context;

public class LoggerWrapper extends Logger {
    public LoggerWrapper(Context context, LogSink sink) {
        super(context, sink);
    }

    @Override
    public final void enable() {
        super.enable();
    }

    @Override
    public final void disable() {
        super.disable();
    }

}
