/*
 * Seals ExtractImageController's start, stop, extractImage and setOffset as final overrides, each
 * passing its arguments straight to the base class; the constructor forwards the context, name and
 * session callback.
 */
package com.tortetia.android;

import android.content.Context;

import java.util.List;

public class NamedSession extends ExtractImageController {

    public NamedSession(Context context, String name, SessionCallback callback) {
        super(context, name, callback);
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
    public final void extractImage(ConfigInfo info, List<TrajectoryData> points, boolean complete) {
        super.extractImage(info, points, complete);
    }

    @Override
    public final void setOffset(long gpsTime, long sysTime) {
        super.setOffset(gpsTime, sysTime);
    }
}
