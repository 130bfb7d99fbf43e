/*
 * Singleton that requests GPS location updates at most once per second with no distance minimum,
 * and counts satellites with signal through a GPS status listener. Location and provider callbacks
 * reach the set LocationListener only while tracking is true. Satellite counts go to the count
 * listener. Nothing is forwarded until start succeeds, and stop unregisters both.
 */
package com.tortetia.android;

import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.List;

public class GpsTracker implements LocationListener {

    public interface SatelliteCountListener {
        void onSatelliteCount(int count);
    }

    /**
     * Only the first Context given to getInstance is kept; later calls ignore their argument.
     */
    private static GpsTracker instance = null;
    private LocationManager locationManager;
    private LocationListener locationListener;
    private SatelliteCountListener countListener;
    private Context context;
    /**
     * Minimum interval in milliseconds between requested location updates.
     */
    private long minTime = 1000;
    /**
     * Gates forwarding; set only after updates are registered and cleared by stop.
     */
    private boolean tracking;
    private int satelliteCount;

    public static GpsTracker getInstance(Context context) {
        if (instance == null)
            instance = new GpsTracker(context);
        return instance;
    }

    private GpsTracker(Context context) {
        this.context = context;
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public final void setLocationListener(LocationListener listener) {
        locationListener = listener;
    }

    public final void setSatelliteCountListener(SatelliteCountListener listener) {
        countListener = listener;
    }

    public final synchronized void stop() {
        locationManager.removeUpdates(this);
        locationManager.removeGpsStatusListener(statusListener);
        tracking = false;
    }

    public final synchronized boolean start() {
        // Clears any earlier registration, so a repeated start begins from a stopped state.
        locationManager.removeUpdates(this);
        locationManager.removeGpsStatusListener(statusListener);
        tracking = false;

        try {
            Logger2.log();
            List<String> list  = locationManager.getAllProviders();
            if (list == null || list.isEmpty()) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, 0.0f, this);
            }
            else {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, 0.0f, this);
            }
            // Tracking only once the location updates are registered; start() returns false if that throws.
            tracking = true;

            // If this throws, tracking is already true, so start still returns true.
            locationManager.addGpsStatusListener(statusListener);
            Logger2.log();

        } catch (Exception e) {
            // Exceptions are logged and swallowed; failure shows only in the return value.
            Logger2.log();
        }

        return tracking;
    }

    private GpsStatus.Listener statusListener = new GpsStatus.Listener() {
        @Override
        public void onGpsStatusChanged(int event) {

            switch (event) {
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                    int count = 0;
                    // Counts satellites with a positive signal-to-noise ratio: 12 listed, 7 with
                    // signal gives 7.
                    GpsStatus status = locationManager.getGpsStatus(null);
                    for (GpsSatellite sat: status.getSatellites()) {
                        if (sat.getSnr() > 0)
                            count++;
                    }
                    satelliteCount = count;

                    if (countListener != null)
                        countListener.onSatelliteCount(satelliteCount);
                    break;

                case GpsStatus.GPS_EVENT_STOPPED:
                    // When GPS stops, the count resets to zero and the listener is told.
                    satelliteCount = 0;

                    if (countListener != null)
                        countListener.onSatelliteCount(satelliteCount);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onLocationChanged(Location location) {
        // Null fixes and fixes after stop are dropped.
        if (!tracking || location == null || locationListener == null)
            return;
        locationListener.onLocationChanged(location);
    }

    @Override
    public void onProviderDisabled(String provider) {
        if (!tracking || locationListener == null)
            return;
        locationListener.onProviderDisabled(provider);
    }

    @Override
    public void onProviderEnabled(String provider) {
        if (!tracking || locationListener == null)
            return;
        locationListener.onProviderEnabled(provider);
    }

    /**
     * Status changes are never forwarded to the set listener.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
