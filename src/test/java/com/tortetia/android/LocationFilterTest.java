package com.tortetia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationFilterTest {
    private static final int LAT = 39900000; // microdegrees
    private static final int LNG = 116000000;
    private LocationFilter filter;

    // a road due north, one vertex every 300 microdegrees (33 m)
    @Before
    public void setUp() {
        List<Point> route = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            route.add(new Point(LNG, LAT + 300 * i));
        }
        filter = new LocationFilter();
        filter.setRoute(route);
    }

    // a fix heading north at 10 m/s (90 microdegrees a second), lat/lng in 1E-7 degrees
    private boolean add(int second, int eastE6) {
        TrajectoryData d = new TrajectoryData();
        d.setLat((LAT + 90L * second) * 10);
        d.setLng((LNG + eastE6) * 10L);
        d.setSpeed(10);
        d.setAccuracy(10);
        d.setTime(second * 1000L);
        return filter.addLocation(d);
    }

    @Test
    public void snapsFixesAlongTheRoute() {
        for (int s = 1; s <= 4; s++) {
            assertFalse(add(s, 0)); // too few fixes to match yet
        }
        assertTrue(add(5, 0)); // 450: on segment 1 (300-600)
        assertEquals(1, filter.getIndex());
        assertTrue(add(6, 0));
        assertEquals(1, filter.getIndex());
        assertTrue(add(7, 0)); // 630: segment 2
        assertEquals(2, filter.getIndex());
    }

    @Test
    public void matchesARouteDueEast() {
        List<Point> route = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            route.add(new Point(LNG + 400 * i, LAT));
        }
        filter.setRoute(route);
        for (int s = 1; s <= 5; s++) { // heading east (bearing 90) at 10 m/s: 117 microdegrees a second
            TrajectoryData d = new TrajectoryData();
            d.setLat(LAT * 10L);
            d.setLng((LNG + 117L * s) * 10);
            d.setSpeed(10);
            d.setBearing(90);
            d.setAccuracy(10);
            d.setTime(s * 1000L);
            assertEquals(s == 5, filter.addLocation(d));
        }
    }

    @Test
    public void dropsFarJumpsAndForgetsTheRouteOnReset() {
        for (int s = 1; s <= 3; s++) {
            add(s, 0);
        }
        assertFalse(add(4, 20000)); // 1.7 km east in one second: dropped, so not counted
        assertFalse(add(5, 0)); // only the fourth kept fix
        assertTrue(add(6, 0));
        assertFalse(add(7, 20000));
        assertEquals(1, filter.getIndex());
        assertTrue(add(8, 0)); // back on the road: 720 is on segment 2
        assertEquals(2, filter.getIndex());

        filter.reset();
        assertEquals(0, filter.getIndex());
        for (int s = 9; s <= 14; s++) {
            assertFalse(add(s, 0)); // no route any more
        }
    }
}
