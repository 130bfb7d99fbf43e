/*
 * Final wrapper over GpsListener whose overrides for start, stop, range and entry registration,
 * trajectory lookup and completion each forward unchanged to the base class, returning its result
 * where one exists. The constructor passes the context and GPS callback through.
 */
package com.tortetia.android;

import android.content.Context;

import java.util.List;

public final class TrackSession extends GpsListener {

    public TrackSession(Context context, GpsCallback callback) {
        super(context, callback);
    }

    @Override
    public final void stop() {
        super.stop();
    }

    @Override
    public final void start() {
        super.start();
    }

    @Override
    public final boolean addRange(long start, long end, String name) {
        return super.addRange(start, end, name);
    }

    @Override
    public final boolean addEntry(String name) {
        return super.addEntry(name);
    }

    @Override
    public final List<TrajectoryData> getTrajectory(ConfigInfo info) {
        return super.getTrajectory(info);
    }

    @Override
    public final void setComplete(boolean complete) {
        super.setComplete(complete);
    }
}
