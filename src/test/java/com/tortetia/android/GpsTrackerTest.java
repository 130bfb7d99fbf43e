/*
 * Feeds simulated locations and satellite status through Robolectric's LocationManager and checks
 * that the GpsTracker singleton forwards them to its listeners only while started. Each location
 * advances a shared elapsed-realtime clock and idles the main looper, so every callback is
 * delivered before the next step. Satellite status goes through GpsStatusShadow, which must be the
 * shadow bound to LocationManager or the cast in satellites throws ClassCastException.
 */
package com.tortetia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GpsTrackerTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
    private final List<Location> got = new ArrayList<>();
    private final List<Integer> counts = new ArrayList<>();
    /**
     * Location clock in nanoseconds; JUnit makes a new test instance per test, so it starts at 0
     * each time.
     */
    private long elapsed;

    private void fix(double lat) {
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLatitude(lat);
        loc.setLongitude(116.4);
        // 2 s apart on the fix clock, past the tracker's 1 s minTime
        elapsed += 2_000_000_000L;
        loc.setElapsedRealtimeNanos(elapsed);
        shadowOf(lm).simulateLocation(loc);
        // Idling the main looper delivers the queued location callback now, keeping the calls
        // below in order.
        ShadowLooper.idleMainLooper();
    }

    /** GPS satellites 1..n in view, the first `silent` of them with no signal (SNR 0). */
    static void satellites(LocationManager lm, int n, int silent) {
        GnssStatus.Builder b = new GnssStatus.Builder();
        for (int i = 1; i <= n; i++) {
            // Satellites numbered up to silent get a signal of 0 and the rest 30; every other
            // argument is the same for all of them.
            b.addSatellite(GnssStatus.CONSTELLATION_GPS, i, i <= silent ? 0 : 30, 45, 90,
                    true, true, true, false, 0, false, 0);
        }
        ((GpsStatusShadow) Shadow.extract(lm)).simulateSatellites(b.build());
    }

    @Test
    public void forwardsFixesOnlyBetweenStartAndStop() throws Exception {
        GpsTracker tracker = GpsTracker.getInstance(ctx);
        tracker.setLocationListener(new LocationListener() {
            @Override public void onLocationChanged(Location location) { got.add(location); }
        });
        tracker.setSatelliteCountListener(counts::add);
        // Sent before start, so this location must not reach the listener.
        fix(39.1);
        tracker.start();
        tracker.start(); // a repeated start registers once
        fix(39.2);
        // Five satellites with two silent: the tracker should report 3.
        satellites(lm, 5, 2);
        tracker.stop();
        fix(39.3);
        // After stop, neither this location nor this satellite change may reach a listener.
        satellites(lm, 6, 0);
        tracker.start();
        fix(39.4);
        tracker.stop();

        assertEquals(2, got.size());
        assertEquals(39.2, got.get(0).getLatitude(), 1E-9);
        assertEquals(39.4, got.get(1).getLatitude(), 1E-9);
        assertEquals(Arrays.asList(3), counts); // SNR > 0 only, none after stop

        // registering throws on a thread without a Looper: start reports that nothing is tracked
        boolean[] started = {true};
        Thread plain = new Thread(() -> started[0] = tracker.start());
        plain.start();
        // Joining first makes the thread's write visible before the assertion reads it.
        plain.join();
        assertFalse(started[0]);
    }
}
