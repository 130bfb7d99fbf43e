/*
 * Receives satellite counts and location fixes from a GPS source.
 */
package com.tortetia.android;

import android.location.Location;

public interface GpsCallback {

    void onSatelliteCount(int count);
    void onLocation(Location loc);
}
