package com.tortetia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TrackSessionTest {
    // Fix i: 0.0002° (22 m) north of fix i-1, heading north at 20 m/s, GPS time G0 + i s.
    private static final long G0 = 1_600_000_000_000L;
    private static final int LAT0 = 39_900_000, LNG = 116_400_000; // microdegrees

    private final List<Location> received = new ArrayList<>();
    private final List<Integer> counts = new ArrayList<>();
    private TrackSession session;
    // GpsTracker keeps the first Context for the whole process, as the app's would
    private static Context ctx;
    private LocationManager lm;

    @Before
    public void setUp() {
        if (ctx == null) ctx = RuntimeEnvironment.getApplication();
        lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        session = new TrackSession(ctx, new GpsCallback() {
            @Override public void onSatelliteCount(int count) { counts.add(count); }
            @Override public void onLocation(Location loc) { received.add(loc); }
        });
        session.start();
    }

    /** Delivers fixes 0..n-1; returns m with fix i arriving strictly between m[i] and m[i+1]. */
    private long[] feed(int n) throws InterruptedException {
        long[] marks = new long[n + 1];
        for (int i = 0; i < n; i++) {
            marks[i] = System.currentTimeMillis();
            Thread.sleep(3);
            Location loc = new Location(LocationManager.GPS_PROVIDER);
            loc.setLatitude((LAT0 + 200 * i) / 1E6);
            loc.setLongitude(LNG / 1E6);
            loc.setTime(G0 + i * 1000L);
            // the shadow drops fixes closer than the 1 s minTime on this clock
            loc.setElapsedRealtimeNanos((i + 1) * 1_000_000_000L);
            loc.setSpeed(20);
            loc.setBearing(0);
            loc.setAccuracy(10);
            shadowOf(lm).simulateLocation(loc);
            ShadowLooper.idleMainLooper();
            Thread.sleep(3);
        }
        marks[n] = System.currentTimeMillis();
        return marks;
    }

    private static Task task(long type) {
        Task t = new Task();
        t.setType(type);
        return t;
    }

    /** Fix indexes of the chosen points. */
    private List<Integer> pick(Task t) {
        return pick(new ConfigInfo(t));
    }

    private List<Integer> pick(ConfigInfo info) {
        List<Integer> out = new ArrayList<>();
        for (TrajectoryData p : session.getTrajectory(info)) {
            assertEquals(LNG * 10L, p.getLng()); // 1E-7 degrees
            out.add((int) ((p.getLat() - LAT0 * 10L) / 2000));
        }
        return out;
    }

    @Test
    public void recordsFixesAndPicksPointsInsideFootage() throws Exception {
        long[] m = feed(10);
        assertEquals(10, received.size());
        assertEquals(39.9018, received.get(9).getLatitude(), 1E-9);
        GpsTrackerTest.satellites(lm, 4, 0);
        assertEquals(Arrays.asList(4), counts);

        // footage covers fixes 2..8; a point every 50 m
        assertTrue(session.addRange(m[2], m[9], "v1"));
        Task t = task(2);
        t.setIntervalDistance(50);
        assertEquals(Arrays.asList(2, 5, 8), pick(t));
        // the rule runs on over the trajectory: after a picture at fix 2 the next ones stay 5 and 8
        ConfigInfo after2 = new ConfigInfo(t);
        after2.setLastExcuteTime(m[3]);
        assertEquals(Arrays.asList(5, 8), pick(after2));

        assertTrue(session.addEntry("v1"));
        assertEquals(Arrays.asList(), pick(t));
        session.stop();
    }

    @Test
    public void taskRulesChooseTheRightFixes() throws Exception {
        feed(8);
        assertTrue(session.addRange(0, Long.MAX_VALUE, "all"));
        assertFalse(session.addRange(0, Long.MAX_VALUE, "all"));
        List<TrajectoryData> all = session.getTrajectory(new ConfigInfo(task(2)));
        assertEquals(8, all.size());
        long[] sys = new long[8];
        for (int i = 0; i < 8; i++) sys[i] = all.get(i).getSysTime();
        all.get(0).setTime(0); // the caller gets copies
        assertEquals(G0, session.getTrajectory(new ConfigInfo(task(2))).get(0).getTime());

        // type 1: window on the system clock, bounds included
        Task t1 = task(1);
        t1.setStartTime(String.valueOf(sys[2]));
        t1.setEndTime(String.valueOf(sys[4]));
        assertEquals(Arrays.asList(2, 3, 4), pick(t1));

        // type 3: nearest to excuteTime, or excuteGpsTime on the GPS clock; none outside the span
        Task t3 = task(3);
        t3.setExcuteTime(sys[5] + 1);
        assertEquals(Arrays.asList(5), pick(t3));
        t3.setExcuteTime(sys[7] + 1);
        assertEquals(Arrays.asList(), pick(t3));
        t3.setExcuteGpsTime(G0 + 3400);
        assertEquals(Arrays.asList(3), pick(t3));

        // type 4: the filter locks onto the northbound route from the 5th fix on
        Task t4 = task(4);
        t4.setPointList(new ArrayList<>(Arrays.asList(
                new Point(LNG, LAT0 - 1000), new Point(LNG, LAT0 + 10_000))));
        assertEquals(Arrays.asList(4, 5, 6, 7), pick(t4));
        ConfigInfo after4 = new ConfigInfo(t4);
        after4.setLastExcuteTime(sys[4]);
        assertEquals(Arrays.asList(5, 6, 7), pick(after4)); // still locked on after fix 4

        // area: within 30 m of fix 6
        Task area = task(2);
        area.setCenterLat(LAT0 + 1200);
        area.setCenterLng(LNG);
        area.setDistance(30);
        assertEquals(Arrays.asList(5, 6, 7), pick(area));

        // only fixes after the last execution
        ConfigInfo info = new ConfigInfo(task(2));
        info.setLastExcuteTime(sys[5]);
        assertEquals(Arrays.asList(6, 7), pick(info));

        // GPS time in step: the window and the spacing read the fix time
        Task g1 = task(1);
        g1.setStartTime(String.valueOf(G0 + 1000));
        g1.setEndTime(String.valueOf(G0 + 2000));
        Task g2 = task(2);
        g2.setIntervalTime(2);
        assertEquals(Arrays.asList(), pick(g1));
        assertEquals(Arrays.asList(0), pick(g2));
        session.setComplete(true);
        assertEquals(Arrays.asList(1, 2), pick(g1));
        assertEquals(Arrays.asList(0, 2, 4, 6), pick(g2));

        // removing footage drops the older fixes that no other footage covers
        assertTrue(session.addRange(0, sys[5], "all"));
        assertTrue(session.addRange(sys[0], sys[2], "a"));
        assertTrue(session.addEntry("all"));
        assertFalse(session.addEntry("all"));
        session.addRange(0, Long.MAX_VALUE, "b");
        assertEquals(Arrays.asList(0, 1, 2, 5, 6, 7), pick(task(2)));
    }
}
