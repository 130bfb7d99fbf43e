package com.tortetia.android;

import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.LocationManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's LocationManager as an app targeting SDK 30 sees it: Robolectric's shadow refuses
 * the GpsStatus API on SDK 31 and later whatever the target, so this one keeps GpsStatus
 * listeners and reports the satellites last set by simulateSatellites.
 */
@Implements(LocationManager.class)
public class GpsStatusShadow extends ShadowLocationManager {
    private final List<GpsStatus.Listener> listeners = new ArrayList<>();
    private GnssStatus satellites = new GnssStatus.Builder().build();

    @Implementation
    protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
        listeners.add(listener);
        return true;
    }

    @Implementation
    protected void removeGpsStatusListener(GpsStatus.Listener listener) {
        listeners.remove(listener);
    }

    @Implementation
    protected GpsStatus getGpsStatus(GpsStatus status) {
        return GpsStatus.create(satellites, 0);
    }

    /** Tells the GpsStatus listeners that these satellites are in view. */
    public void simulateSatellites(GnssStatus status) {
        satellites = status;
        for (GpsStatus.Listener listener : new ArrayList<>(listeners)) {
            listener.onGpsStatusChanged(GpsStatus.GPS_EVENT_SATELLITE_STATUS);
        }
    }
}
